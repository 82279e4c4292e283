/*
 * Logs in as an organisation admin and browses MainActivity's CameraFragment through the
 * organisation tree against the local host: tapping rows, the back key, breadcrumb taps and
 * pull-up paging. Each action first notes the updates count and then settles until a
 * DataSetObserver on the list's adapter has raised it by one. Assertions therefore run only after
 * the answer has reached the list, while actions expected to ask nothing sleep instead. crumbs and
 * names render the fragment's nodeStack and organizeList as strings to compare. openTree must run
 * first, since it sets main, tree and the observer.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.DeviceNodeInfo;
import com.zentalix.huiyan.playVideo.model.OrganizeInfo;

/** Job 4, the organisation tree, and the rules of its levels and pages. */
public class TreeJobTest extends HostTestCase {

	private MainActivity main;
	private CameraFragment tree;
	// list updates applied on the main thread, one per answer or opened device
	private int updates;

	@Test
	public void browsesLevelsDevicesBreadcrumbAndPages() throws Exception {
		openTree();
		assertEquals("HOME", crumbs());
		// The HOME level's first page holds 20 branches.
		assertEquals(20, tree.organizeList.size());

		open("Branch 01", true);
		assertEquals("HOME/Branch 01", crumbs());
		assertEquals("Building A,Building B,Lobby NVR", names());
		open("Lobby NVR", true);
		assertEquals("HOME/Branch 01/Lobby NVR", crumbs());
		assertEquals("Entrance,Reception", names());
		open("Entrance", false);
		// Opening a camera starts PlayVideoActivity with the device id and the channel number as
		// extras.
		Intent live = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(8800100001L, live.getLongExtra("ipc_id", 0));
		assertEquals(1, live.getIntExtra("ipc_cid", 0));

		// Back leaves the device and asks for the branch level again, so it waits for one update.
		back(true);
		assertEquals("HOME/Branch 01", crumbs());
		assertEquals("Building A,Building B,Lobby NVR", names());
		open("Lobby NVR", true);
		tapCrumb(0);
		assertEquals("HOME", crumbs());
		assertEquals(20, tree.organizeList.size());

		// The second page replaces the list instead of adding to it: only Branch 21 and Branch 22
		// remain.
		pullUp(true);
		assertEquals("Branch 21,Branch 22", names());
	}

	@Test
	public void levelsAndPagesFollowTheirRules() throws Exception {
		openTree();
		open("Branch 01", true);
		// A level of 20 or fewer asks no further page; the footer just closes.
		pullUp(false);
		assertEquals("Building A,Building B,Lobby NVR", names());
		// The footer's progress view is hidden again once the pull is done.
		assertEquals(View.GONE, tree.getView().findViewById(R.id.pull_to_load_progress).getVisibility());

		// The cameras of an offline device only give the tip.
		open("Building A", true);
		open("Parking NVR", true);
		open("Parking lot", false);
		assertEquals(main.getString(R.string.camera_offline), latestToast());
		// No activity is started for the offline camera.
		assertNull(shadowOf(app).getNextStartedActivity());

		back(true);
		// Three backs climb from Parking NVR through Building A and Branch 01 to HOME.
		back(true);
		back(true);
		assertEquals("HOME", crumbs());
		pullUp(true);
		assertEquals("Branch 21,Branch 22", names());
		// A level shown again from its breadcrumb starts its paging anew.
		tapCrumb(0);
		assertEquals(20, tree.organizeList.size());
		pullUp(true);
		assertEquals("Branch 21,Branch 22", names());

		// At HOME the back key goes to the launcher's home screen and keeps the level.
		back(false);
		Intent home = shadowOf(app).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals("HOME", crumbs());
		assertEquals("Branch 21,Branch 22", names());
	}

	private void openTree() throws Exception {
		logIn("org_admin", "org123");
		main = follow(MainActivity.class);
		// tree is the CameraFragment among the fragments; if there is none it stays null and later
		// steps fail.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CameraFragment) {
				tree = (CameraFragment) fragment;
			}
		}
		// JUnit makes a new instance per test, so updates starts at 0 and the observer is
		// registered once per test.
		list().getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				updates++;
			}
		});
	}

	private ListView list() {
		return (ListView) tree.getView().findViewById(R.id.lv_camera_list);
	}

	/** Taps the row of that name; a row that asks for a level waits until the level is shown. */
	private void open(String name, boolean asks) throws Exception {
		// position stays -1 when no row matches, and the last match wins when names repeat.
		int position = -1;
		for (int i = 0; i < tree.organizeList.size(); i++) {
			if (name.equals(tree.organizeList.get(i).getName())) {
				position = i;
			}
		}
		int before = updates;
		// The click passes no row view and uses the position as the item id.
		list().performItemClick(null, position, position);
		// -1 makes settle sleep, since a camera row asks for no level.
		settle(asks ? before + 1 : -1);
	}

	private void back(boolean asks) throws Exception {
		int before = updates;
		// Calls the activity's onKeyDown directly, without dispatching a key event through the
		// window.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle(asks ? before + 1 : -1);
	}

	private void tapCrumb(int position) throws Exception {
		ViewGroup menu = (ViewGroup) tree.getView().findViewById(R.id.hlv_organize_menu);
		View crumb = menu.getChildAt(position);
		// getLeft and getTop are relative to menu, so x and y are the crumb's centre in the
		// coordinates menu's touch events use.
		int x = crumb.getLeft() + crumb.getWidth() / 2;
		int y = crumb.getTop() + crumb.getHeight() / 2;
		int before = updates;
		long time = SystemClock.uptimeMillis();
		menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point 50 ms apart make a tap.
		menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle(before + 1);
	}

	private void pullUp(boolean asks) throws Exception {
		ListView list = list();
		// Moves the list to its last row before the upward drag, as a user reaches the end first.
		list.setSelection(list.getCount() - 1);
		idle();
		int before = updates;
		// dy -400 drags the finger 400 px upward.
		PullGesture.pull(tree.getView().findViewById(R.id.ptrv_camera_list), -400);
		// The fragment asks for the page 1 ms after the pull.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		settle(asks ? before + 1 : -1);
	}

	/**
	 * Waits until the list has been updated the given number of times; with -1, gives a step that
	 * should ask nothing a moment in which a wrong answer would still show.
	 */
	private void settle(final int count) throws Exception {
		// With no update to wait for, sleeps 200 ms of real time and then idles, so a late answer
		// would still change the list before the assertions.
		if (count < 0) {
			Thread.sleep(200);
			idle();
			return;
		}
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Uses >= so an extra update does not make the wait hang.
				return updates >= count;
			}
		});
	}

	private String crumbs() {
		StringBuilder text = new StringBuilder();
		for (DeviceNodeInfo node : tree.nodeStack) {
			// Joins the levels with "/" from the root down, e.g. "HOME/Branch 01/Lobby NVR".
			text.append(text.length() > 0 ? "/" : "").append(node.getName());
		}
		return text.toString();
	}

	private String names() {
		StringBuilder text = new StringBuilder();
		for (OrganizeInfo item : tree.organizeList) {
			text.append(text.length() > 0 ? "," : "").append(item.getName());
		}
		return text.toString();
	}
}
