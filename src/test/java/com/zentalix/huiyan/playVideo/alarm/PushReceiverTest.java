/*
 * Broadcasts JPush-style intents to the app and checks how an alarm push is handled, depending on
 * whether the user is logged in and which screen is open. loggedOut clears LoginActivity's static
 * login and alarm flags before each test because the branches depend on them. push builds one
 * notification intent with a fixed id, title, alert and message id, addressed to the app's
 * package. Activities are driven through Robolectric controllers, and started screens are read
 * from the application's shadow.
 */
package com.zentalix.huiyan.playVideo.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.activity.AccountManagementActivity;
import com.zentalix.huiyan.playVideo.activity.LoginActivity;
import com.zentalix.huiyan.playVideo.activity.MainActivity;

/** Job 12: an opened alarm push, and each branch PushReceiver takes. */
public class PushReceiverTest extends HostTestCase {

	@Before
	public void loggedOut() {
		LoginActivity.isLoginSuccess = false;
		LoginActivity.isExistAlarm = false;
	}

	@Test
	public void pushOpenedOnMainScreenShowsAlarmTab() throws Exception {
		logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		// The main screen opens on tab 0. An opened push switches it to the alarm tab (1) without
		// starting any activity.
		assertEquals(0, tabs.getCurrentTab());
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		idle();
		assertEquals(1, tabs.getCurrentTab());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** The main screen takes the alarm broadcast only while in front; one never shown closes cleanly. */
	@Test
	public void mainScreenListensOnlyWhileInFront() throws Exception {
		logIn("org_admin", "org123");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent in place, so the next line can take it and build
				// MainActivity as the login started it.
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(app).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		TabHost tabs = (TabHost) main.get().findViewById(android.R.id.tabhost);
		Intent alarm = new Intent(MainActivity.ALARM_NOTIFY_ACTION);
		// Two pause and resume cycles still leave exactly one receiver, so registering on resume
		// does not pile up.
		main.pause().resume().pause().resume();
		assertEquals(1, shadowOf(app).getReceiversForIntent(alarm).size());
		main.pause();
		// While paused the broadcast reaches no receiver and the tab stays 0.
		app.sendBroadcast(alarm);
		idle();
		assertEquals(0, tabs.getCurrentTab());
		main.resume();
		app.sendBroadcast(alarm);
		idle();
		assertEquals(1, tabs.getCurrentTab());

		// A MainActivity that is created and destroyed without ever resuming must close without an
		// exception.
		Robolectric.buildActivity(MainActivity.class, intent).create().destroy();
	}

	@Test
	public void eachBranch() throws Exception {
		// a push only received does nothing
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A received push sets no flag and starts nothing; only an opened one acts.
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
		idle();
		assertEquals(false, LoginActivity.isExistAlarm);
		assertNull(shadowOf(app).getNextStartedActivity());

		// logged out, on the login screen: no second login screen, the alarm is kept
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		idle();
		assertTrue(LoginActivity.isExistAlarm);
		assertNull(shadowOf(app).getNextStartedActivity());

		// logged out with no screen open: the login screen, told of the alarm
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// After the back key leaves the login screen, an opened push starts a new one.
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		idle();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The push's alert text reaches the login screen as notification_content.
		assertEquals("Motion detected", next.getStringExtra("notification_content"));
		// It is started from outside an activity, so the intent needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// logged in, another screen over the main one: the main screen comes back on its alarm tab
		logIn("org_admin", "org123");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		// Puts another screen in front of the main one.
		Robolectric.buildActivity(AccountManagementActivity.class).setup();
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
		idle();
		Intent alarm = shadowOf(app).getNextStartedActivity();
		// The started intent resolves to MainActivity. Robolectric does not deliver it to the
		// running instance, so the test passes it through newIntent.
		assertEquals(MainActivity.class.getName(),
				app.getPackageManager().resolveActivity(alarm, 0).activityInfo.name);
		main.newIntent(alarm);
		idle();
		assertEquals(1, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
	}

	private static Intent push(String action) {
		Intent push = new Intent(action);
		// Setting the package limits the broadcast to this app's receivers.
		push.setPackage("com.zentalix.huiyan.playVideo");
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Alarm");
		push.putExtra(JPushInterface.EXTRA_ALERT, "Motion detected");
		push.putExtra(JPushInterface.EXTRA_MSG_ID, "m7");
		return push;
	}
}
