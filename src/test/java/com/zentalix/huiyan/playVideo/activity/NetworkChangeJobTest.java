/*
 * Checks that a connectivity broadcast reaches the screen in front as a NET_WIFI toast, both when
 * the screen is first open and after it has been paused and resumed.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.zentalix.huiyan.playVideo.HostTestCase;

public class NetworkChangeJobTest extends HostTestCase {

	/** MsgService's receiver tells the screen in front, also after it was paused and came back. */
	@Test
	public void openScreenShowsTheNewNetwork() {
		NetReceiver.listeners.clear(); // screens of earlier tests in this JVM
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		idle();
		assertNull(latestToast());
		useWifi();
		// Sends the system's connectivity change; the useWifi call before it sets the network the
		// receiver reports.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("NET_WIFI", latestToast());

		// Clears earlier toasts, so the second check proves that a new toast came after the pause
		// and resume.
		ShadowToast.reset();
		login.pause().resume();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("NET_WIFI", latestToast());
	}
}
