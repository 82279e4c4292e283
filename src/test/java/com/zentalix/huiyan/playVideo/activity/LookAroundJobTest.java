/*
 * Follows the quick login that needs no account. After the address field is revealed and filled,
 * the look-around link opens IseeActivity with three demo cameras. The test waits for their states
 * and pulls the list to put a forced-stale state right. It then checks that tapping an offline
 * camera only shows a tip, and that tapping an online one opens PlayDemoVodActivity and gets its
 * stream playing.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;

/** Job 3: look around, from the quick login to the demo stream. */
public class LookAroundJobTest extends HostTestCase {

	@Test
	public void quickLoginListsDemoCamerasAndPlaysAnOnlineOne() throws Exception {
		useWifi();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		for (int i = 0; i < 3; i++) {
			click(login, R.id.iv_login_yuanjian_logo);
		}
		type(login, R.id.et_login_ipaddress, "127.0.0.1");
		click(login, R.id.tv_look_around);
		final IseeActivity isee = follow(IseeActivity.class);
		final ListView list = (ListView) isee.findViewById(R.id.lv_camera_list);
		// Three rows: the two street cameras and the park.
		assertEquals(3, list.getCount());
		// Demo street: Crossing online, Square offline; Demo park is offline as a whole.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return isee.cameras.get(0).isOnline();
			}
		});
		// Only Crossing is online; Square and the whole park show the offline icon.
		assertEquals(View.GONE, offlineIcon(list, 0));
		assertEquals(View.VISIBLE, offlineIcon(list, 1));
		assertEquals(View.VISIBLE, offlineIcon(list, 2));

		// A stale state is put right by pulling the list down.
		isee.cameras.get(0).setOnline(false);
		PullGesture.pull(isee.findViewById(R.id.ptrv_camera_list), 400);
		// Camera 0 was forced offline, so seeing it online again shows that the pull fetched fresh
		// states.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return isee.cameras.get(0).isOnline();
			}
		});

		// Row 1 (Square) is offline, so the tap shows camera_offline and starts nothing.
		list.getChildAt(1).findViewById(R.id.list_item_rl_camera).performClick();
		idle();
		assertEquals(isee.getString(R.string.camera_offline), latestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Reset so the wait below only passes once this stream has started.
		PlayVideoUtil.isPlaying = false;
		list.getChildAt(0).findViewById(R.id.list_item_rl_camera).performClick();
		final PlayDemoVodActivity play = follow(PlayDemoVodActivity.class);
		assertEquals(8800300001L, play.getIntent().getLongExtra("ipc_id", 0));
		// The screen starts the stream 10 ms after it opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PlayVideoUtil.isPlaying && play.findViewById(R.id.loading).getVisibility() == View.GONE;
			}
		});
	}

	/**
	 * Reads the child at the position itself, which is the right row only while the list starts at
	 * row 0.
	 */
	private static int offlineIcon(ListView list, int position) {
		return list.getChildAt(position).findViewById(R.id.list_item_iv_camera_offline).getVisibility();
	}
}
