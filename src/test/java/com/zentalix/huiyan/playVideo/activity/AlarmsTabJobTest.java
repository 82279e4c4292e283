/*
 * Checks the alarms tab of MainActivity end to end after a real login through HostTestCase. It
 * covers loading today's alarms, the row actions, and the selection bar with select all, cancel,
 * back and delete. It also covers paging by pulling up, the AlarmQueryActivity period rules and
 * result, and the tab titles. Rows are reached through the ListView's visible children, so helpers
 * such as check work only on rows that are on screen.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.AlarmInfo;
import com.zentalix.huiyan.playVideo.utils.AlarmListUtils;
import com.zentalix.huiyan.playVideo.view.wheelview.WheelView;

/** Jobs 8, 9 and 11: the alarms tab, the alarm query and the tabs, with the rules they rest on. */
public class AlarmsTabJobTest extends HostTestCase {

	/** A new process starts with no alarms parsed; the singleton outlives the tests before. */
	@Before
	public void forgetParsedAlarms() throws Exception {
		// Setting the static field to null by reflection makes the next AlarmListUtils lookup
		// start empty; this runs after host, since JUnit runs superclass @Before methods first.
		Field instance = AlarmListUtils.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void alarmsTabShowsTodaysAlarmsAndActsOnRows() throws Exception {
		MainActivity main = openAlarmsTab();
		ListView list = loadToday(main);
		// The first page holds 20 alarms.
		assertEquals(20, list.getCount());

		View row = list.getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_iv_alarm_is_read).getVisibility());
		// Expanding a row marks it read, so its unread mark goes away and the operation buttons
		// show.
		row.findViewById(R.id.list_item_cb_alarm_expand).performClick();
		idle();
		// The row is fetched again after idling because the list may have rebound or replaced the
		// view.
		row = list.getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.list_item_iv_alarm_is_read).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_ll_operation).getVisibility());
		row.findViewById(R.id.list_item_btn_alarm_live).performClick();
		// Each button starts an activity, and getNextStartedActivity takes them in order.
		Intent live = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(8800100004L, live.getLongExtra("ipc_id", 0));
		assertEquals(1, live.getIntExtra("ipc_cid", 0));
		row.findViewById(R.id.list_item_btn_alarm_record).performClick();
		Intent record = shadowOf(app).getNextStartedActivity();
		assertEquals(HistoryVideoActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(8800100004L, record.getLongExtra("nid", 0));

		// Rows 1 and 2 are deleted below, so the item at index 3 moves up by two, to index 1.
		Object fourth = list.getItemAtPosition(3);
		check(list, 1);
		check(list, 2);
		assertEquals("2 selected", ((TextView) main.findViewById(R.id.pop_top_tv_title)).getText().toString());
		click(main, R.id.pop_bottom_tv_delete);
		assertEquals(18, list.getCount());
		assertSame(fourth, list.getItemAtPosition(1));
		// A null title means the selection bar is no longer in the view tree.
		assertNull(main.findViewById(R.id.pop_top_tv_title));

		// scrolling rebinds recycled rows, which marks no unopened alarm read
		int read = countRead(main);
		// Scrolls 40 px at a time until the last row is shown with its bottom inside the list.
		while (list.getLastVisiblePosition() < list.getCount() - 1
				|| list.getChildAt(list.getChildCount() - 1).getBottom() > list.getHeight()) {
			list.scrollListBy(40);
			idle();
		}
		assertEquals(read, countRead(main));
		// After the deletion 18 rows remain; the pull must load more until the count is 20, with
		// A0001 at index 19.
		pullUp(main, list, 20);
		assertEquals("A0001", ((AlarmInfo) list.getItemAtPosition(19)).getId());
	}

	@Test
	public void barSelectsAllOrNoneCancelsAndDeletes() throws Exception {
		MainActivity main = openAlarmsTab();
		ListView list = loadToday(main);
		check(list, 0);
		TextView count = (TextView) main.findViewById(R.id.pop_top_tv_title);
		click(main, R.id.pop_top_cbx_select_all);
		// Select all checks all 20 rows, and the second tap clears them.
		assertEquals(20, fragment(main).countChecked());
		assertEquals("20 selected", count.getText().toString());
		click(main, R.id.pop_top_cbx_select_all);
		assertEquals(0, fragment(main).countChecked());

		check(list, 3);
		// Cancel, like the back key below, clears the checks and removes the bar.
		click(main, R.id.pop_top_tv_cancel);
		assertEquals(0, fragment(main).countChecked());
		assertNull(main.findViewById(R.id.pop_top_tv_title));

		check(list, 4);
		// true means the back key was used to leave selection, not to leave the activity.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, fragment(main).countChecked());
		assertNull(main.findViewById(R.id.pop_top_tv_title));

		check(list, 5);
		assertEquals("1 selected", ((TextView) main.findViewById(R.id.pop_top_tv_title)).getText().toString());
		click(main, R.id.pop_top_cbx_select_all);
		click(main, R.id.pop_bottom_tv_delete);
		// Select all followed by delete removes every alarm.
		assertEquals(0, list.getCount());
		assertNull(main.findViewById(R.id.pop_top_tv_title));
		// with every alarm gone the empty view, which asks again when tapped, shows again
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_alarm).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_alarm_message).getVisibility());
	}

	@Test
	public void queryFillsAlarmsTab() throws Exception {
		MainActivity main = openAlarmsTab();
		click(main, R.id.iv_title_right);
		final AlarmQueryActivity query = follow(AlarmQueryActivity.class);
		// Picks the period 00:00:00 to 08:00:00.
		pick(query, R.id.btn_alarm_query_start_time, 0);
		pick(query, R.id.btn_alarm_query_end_time, 8);
		click(query, R.id.ll_alarm_query);
		// The query activity finishes itself once its search is done, so the test waits for that.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return query.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
		// Robolectric does not pass the result back on its own; delivering it with the intent main
		// started lets main's onActivityResult run.
		shadowOf(main).receiveResult(query.getIntent(), Activity.RESULT_OK, null);
		idle();
		// today's alarms from 00:00 to 08:00, newest first
		ListView list = (ListView) main.findViewById(R.id.lv_alarm);
		assertEquals(3, list.getCount());
		assertEquals("Motion detected at Main gate", ((AlarmInfo) list.getItemAtPosition(0)).getTitle());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_alarm_message).getVisibility());
	}

	@Test
	public void periodMustStartBeforeItEnds() throws Exception {
		AlarmQueryActivity query = buildQuery();
		TextView start = (TextView) query.findViewById(R.id.btn_alarm_query_start_time);
		TextView end = (TextView) query.findViewById(R.id.btn_alarm_query_end_time);
		// With no period chosen, the query is refused with a toast and the screen stays open.
		click(query, R.id.ll_alarm_query);
		assertEquals(query.getString(R.string.tip_select_period), latestToast());
		assertFalse(query.isFinishing());

		pick(query, R.id.btn_alarm_query_start_time, 10);
		assertTrue(start.getText().toString().endsWith(" 10:00:00"));
		// An end of 8 is before the start of 10, so it is refused and endTime stays empty.
		pick(query, R.id.btn_alarm_query_end_time, 8);
		assertEquals(query.getString(R.string.end_more_start), latestToast());
		assertEquals("", query.endTime);
		// An end equal to the start is refused too; only the later 12 is kept.
		pick(query, R.id.btn_alarm_query_end_time, 10);
		assertEquals("", query.endTime);
		pick(query, R.id.btn_alarm_query_end_time, 12);
		assertTrue(end.getText().toString().endsWith(" 12:00:00"));

		// A start of 12 equals the end and is refused, keeping 10; 11 is then accepted.
		pick(query, R.id.btn_alarm_query_start_time, 12);
		assertEquals(query.getString(R.string.start_less_end), latestToast());
		assertTrue(query.startTime.endsWith(" 10:00:00"));
		pick(query, R.id.btn_alarm_query_start_time, 11);
		assertTrue(query.startTime.endsWith(" 11:00:00"));
	}

	@Test
	public void tabsSwitchTitleAndSearchButton() throws Exception {
		// After login the first tab, Camera, shows, and the search button is hidden.
		logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		TextView title = (TextView) main.findViewById(R.id.tv_tab_title);
		View search = main.findViewById(R.id.iv_title_right);
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		assertEquals("Camera", title.getText().toString());
		assertEquals(View.GONE, search.getVisibility());
		tabs.setCurrentTab(1);
		idle();
		assertEquals("Alarm", title.getText().toString());
		assertEquals(View.VISIBLE, search.getVisibility());
		tabs.setCurrentTab(0);
		idle();
		assertEquals("Camera", title.getText().toString());
		assertEquals(View.GONE, search.getVisibility());
	}

	private AlarmQueryActivity buildQuery() {
		// Built directly, with a requestCode extra of 1, instead of being opened from main.
		return org.robolectric.Robolectric.buildActivity(AlarmQueryActivity.class,
				new Intent(app, AlarmQueryActivity.class).putExtra("requestCode", 1)).setup().get();
	}

	private MainActivity openAlarmsTab() throws Exception {
		logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Index 1 is the alarms tab; idling lets the switch and its title update run.
		idle();
		return main;
	}

	/** Taps the empty alarms tab, which asks for today's alarms, and waits for the first page. */
	private static ListView loadToday(MainActivity main) throws Exception {
		// ll_no_alarm is the empty view; tapping it asks for today's alarms.
		click(main, R.id.ll_no_alarm);
		final ListView list = (ListView) main.findViewById(R.id.lv_alarm);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 0;
			}
		});
		return list;
	}

	private static InfoFragment fragment(MainActivity main) {
		// The alarms fragment is looked up by the tag "Alarm".
		return (InfoFragment) main.getSupportFragmentManager().findFragmentByTag("Alarm");
	}

	private static int countRead(MainActivity main) {
		int read = 0;
		for (AlarmInfo info : fragment(main).alarmList) {
			read += info.isRead() ? 1 : 0;
		}
		return read;
	}

	private static void check(ListView list, int row) {
		// row is an adapter position; subtracting the first visible position gives the child
		// index, so the row must be on screen.
		list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.list_item_cb_alarm_check).performClick();
		idle();
	}

	/** Drags the list's end up past the footer and waits until the list holds the expected count. */
	private static void pullUp(MainActivity main, final ListView list, final int expected) throws Exception {
		View view = main.findViewById(R.id.ptrv_alarm_list);
		long t = SystemClock.uptimeMillis();
		// Down at y 300, then moves up 20 px at a time to 60, 240 px in all, then release; every
		// event shares one timestamp.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int y = 280; y >= 60; y -= 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 60, 0));
		// Waits for the next page and fails after five seconds if the count never matches.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() == expected;
			}
		});
	}

	/** Opens the date-time picker from the button and confirms today at the given hour. */
	private static void pick(Activity activity, int button, int hour) {
		click(activity, button);
		// The latest dialog is the picker the click just opened; its hour, minute and second
		// wheels are set before confirming, so the time is hh:00:00.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.wv_hour)).setCurrentItem(hour);
		((WheelView) dialog.findViewById(R.id.wv_minute)).setCurrentItem(0);
		((WheelView) dialog.findViewById(R.id.wv_secend)).setCurrentItem(0);
		dialog.findViewById(R.id.btn_dialog_set_time_confirm).performClick();
		idle();
	}
}
