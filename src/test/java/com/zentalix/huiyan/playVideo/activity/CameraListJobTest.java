/*
 * Drives the camera list of a logged-in jsontype 0 account through the test harness. It finds the
 * CameraESFragment on MainActivity, uses waitUntil to poll for camera states set by background
 * work, and reads rows through row(), which scrolls a position into view before looking up its
 * child. The first test goes from the states shown, through a pull-to-refresh, to a tap on an
 * offline camera and then a live stream. The second builds the screen from camera data that cannot
 * be read and expects the no-camera view.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;

/** Job 5: the camera list of a jsontype 0 account. */
public class CameraListJobTest extends HostTestCase {

	@Test
	public void showsCameraStatesRefreshesAndOpensLiveVideo() throws Exception {
		logIn("shop_owner", "shop123");
		MainActivity main = follow(MainActivity.class);
		// Keeps the last CameraESFragment the manager holds; the rest of the test reads its view
		// and its cameraList.
		CameraESFragment found = null;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CameraESFragment) {
				found = (CameraESFragment) fragment;
			}
		}
		final CameraESFragment cameras = found;
		final ListView list = (ListView) cameras.getView().findViewById(R.id.lv_es_camera_list);
		// Four rows (the three shop front cameras and the back yard) are there before any state
		// has arrived.
		assertEquals(4, list.getCount());
		// States come in after the list is built, so the test polls until the first camera reads
		// online before it compares all four.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cameras.cameraList.get(0).isOnline();
			}
		});
		// Shop front: Door and Counter online, Stock room offline; Back yard is offline.
		assertEquals("true,true,false,false", states(cameras));
		// Row 1 (Counter) is online, so its offline icon is gone; row 2 (Stock room) is offline
		// and shows the icon.
		assertEquals(View.GONE, offlineIcon(list, 1));
		assertEquals(View.VISIBLE, offlineIcon(list, 2));

		// A stale state is put right by pulling the list down.
		cameras.cameraList.get(1).setOnline(false);
		// Selects the first row and idles, so the pull gesture below starts with the list at its
		// top.
		row(list, 0);
		PullGesture.pull(cameras.getView().findViewById(R.id.ptrv_es_camera_list), 400);
		// Camera 1 was forced offline above, so seeing it online again shows that the refresh
		// fetched fresh states.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cameras.cameraList.get(1).isOnline();
			}
		});
		assertEquals("true,true,false,false", states(cameras));

		// Row 2 is offline, so a tap only shows the camera_offline tip and starts no screen.
		row(list, 2).findViewById(R.id.list_item_rl_camera).performClick();
		assertEquals(main.getString(R.string.camera_offline), latestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Resets the static playing flag, so the wait below can only pass once this stream has
		// started.
		PlayVideoUtil.isPlaying = false;
		row(list, 1).findViewById(R.id.list_item_rl_camera).performClick();
		final PlayVideoActivity live = follow(PlayVideoActivity.class);
		// The Counter row carries the same ipc_id as the door camera, with ipc_cid 2 instead of 1.
		assertEquals(8800200001L, live.getIntent().getLongExtra("ipc_id", 0));
		assertEquals(2, live.getIntent().getIntExtra("ipc_cid", 0));
		// The screen starts the stream 100 ms after it opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PlayVideoUtil.isPlaying && live.findViewById(R.id.loading).getVisibility() == View.GONE;
			}
		});
	}

	/** Camera data that does not parse leaves no camera: the no-camera view shows. */
	@Test
	public void unreadableCameraDataShowsNoCamera() {
		// Builds MainActivity straight from an intent, without logging in, with a json extra that
		// holds no camera data.
		Intent intent = new Intent(app, MainActivity.class).putExtra("json", "").putExtra("json_type", 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs the posted work so the fragment has chosen which view to show.
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_es_content_no_camera).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl_es_content).getVisibility());
	}

	/**
	 * Joins each camera's online flag in list order with commas, for example
	 * "true,true,false,false" for the four rows.
	 */
	private static String states(CameraESFragment cameras) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < cameras.cameraList.size(); i++) {
			text.append(i > 0 ? "," : "").append(cameras.cameraList.get(i).isOnline());
		}
		return text.toString();
	}

	private static int offlineIcon(ListView list, int position) {
		return row(list, position).findViewById(R.id.list_item_iv_camera_offline).getVisibility();
	}

	/**
	 * Selecting the position gets the row laid out. Children exist only for visible rows, counted
	 * from the first visible one, so position 2 with first visible position 1 is child 1.
	 */
	private static View row(ListView list, int position) {
		list.setSelection(position);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
