/*
 * Checks history playback of one camera. openHistory logs in and builds HistoryVideoActivity with
 * the extras a camera's history button gives. pick sets a time through the dialog's hour, minute
 * and second wheels, keeping today's date. The first test plays the period from 08:00:00 to
 * 08:00:30, watches frames reach the surface, then stops and checks that none follow. The second
 * test holds the rule that a start must come before its end: it refuses equal and reversed picks
 * and ignores a cancelled one.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.nogl.BaseSurfaceView;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.view.wheelview.WheelView;

/** Job 7: history playback of the period picked on the date-time wheels, and the period checks. */
public class HistoryVideoJobTest extends HostTestCase {

	/** Logs in and opens history playback of the shop's door camera with HistoryClickListener's extras. */
	private HistoryVideoActivity openHistory() throws Exception {
		logIn("shop_owner", "shop123");
		// The login has to reach MainActivity before history playback is opened.
		follow(MainActivity.class);
		Intent intent = new Intent(app, HistoryVideoActivity.class);
		intent.putExtra("nid", 8800200001L);
		intent.putExtra("cid", 1);
		intent.putExtra("cname", "Shop front Door");
		return Robolectric.buildActivity(HistoryVideoActivity.class, intent).setup().get();
	}

	/** Taps a time button, turns today's time wheels to h:m:s and confirms (or cancels). */
	private static void pick(HistoryVideoActivity activity, int button, int hour, int minute, int second,
			boolean confirm) {
		click(activity, button);
		// The time dialog is the latest one shown; only the wheels are turned, so the date stays
		// today's.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.wv_hour)).setCurrentItem(hour);
		((WheelView) dialog.findViewById(R.id.wv_minute)).setCurrentItem(minute);
		((WheelView) dialog.findViewById(R.id.wv_secend)).setCurrentItem(second);
		dialog.findViewById(confirm ? R.id.btn_dialog_set_time_confirm : R.id.btn_dialog_set_time_cancel)
				.performClick();
		// Runs the work posted by the confirm or cancel button before the caller checks texts and
		// toasts.
		idle();
	}

	/**
	 * The date part of a picked time, as yyyy-MM-dd followed by the space that comes before h:m:s
	 * in the button texts.
	 */
	private static String today() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date());
	}

	@Test
	public void historyPlaysThePickedPeriod() throws Exception {
		HistoryVideoActivity history = openHistory();
		// without a period: the tip, and the screen stays ready to play
		click(history, R.id.iv_history_play);
		assertEquals(history.getString(R.string.tip_select_period), latestToast());
		assertEquals(View.VISIBLE, history.playButton.getVisibility());
		assertEquals(history.getString(R.string.start_play), history.playText.getText().toString());

		pick(history, R.id.btn_vod_query_start_time, 8, 0, 0, true);
		pick(history, R.id.btn_vod_query_end_time, 8, 0, 30, true);
		assertEquals(today() + "08:00:00", history.startTimeButton.getText().toString());
		assertEquals(today() + "08:00:30", history.endTimeButton.getText().toString());

		// play: frames of the period reach the surface
		click(history, R.id.tv_play);
		assertEquals(history.getString(R.string.stop_play), history.playText.getText().toString());
		View surface = history.findViewById(R.id.surface);
		// Clears the surface's frame and waits for a new one, so only frames of this period count.
		PlayVideoJobTest.waitForFrame(surface);
		assertEquals(View.GONE, history.loadingView.getVisibility());
		// 08:00:00 to 08:00:30 is 30 seconds, which is the value the player holds in fileTime.
		assertEquals(30, PlayVideoUtil.getInstance().fileTime);

		// stop: no more frames, ready to play again
		click(history, R.id.tv_play);
		assertEquals(history.getString(R.string.start_play), history.playText.getText().toString());
		assertEquals(View.VISIBLE, history.playButton.getVisibility());
		// Waits for the play handle to read -1 before checking frames, so the stop has been
		// handled.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PersonManager.getPersonManager().getPlayHandle() == -1;
			}
		});
		// Clears the surface's frame, then gives the player half a second. A frame arriving in
		// that time would make the field non-null again.
		Field frame = BaseSurfaceView.class.getDeclaredField("frameData");
		frame.setAccessible(true);
		frame.set(surface, null);
		Thread.sleep(500);
		assertNull(frame.get(surface));
	}

	@Test
	public void periodStartsBeforeItEnds() throws Exception {
		HistoryVideoActivity history = openHistory();
		String end = today() + "08:00:05";
		// Sets the end first, so both start picks below are checked against 08:00:05.
		pick(history, R.id.btn_vod_query_end_time, 8, 0, 5, true);
		assertEquals(end, history.endTimeText);

		// a start at or after the end is refused with its tip
		pick(history, R.id.btn_vod_query_start_time, 8, 0, 5, true);
		assertEquals(history.getString(R.string.start_less_end), latestToast());
		// 09:00:00 is after the end as well; after both refusals no start has been kept, in the
		// text or in startDate.
		pick(history, R.id.btn_vod_query_start_time, 9, 0, 0, true);
		assertEquals("", history.startTimeText);
		assertNull(history.startDate);

		// 08:00:00 is five seconds before the end, so it is accepted.
		pick(history, R.id.btn_vod_query_start_time, 8, 0, 0, true);
		assertEquals(today() + "08:00:00", history.startTimeText);

		// an end at or before the start is refused with its tip, and a cancelled pick changes nothing
		pick(history, R.id.btn_vod_query_end_time, 8, 0, 0, true);
		assertEquals(history.getString(R.string.end_more_start), latestToast());
		// 07:59:59 is before the start, so it is refused too. The cancelled 09:00:00 pick, valid
		// as it is, is dropped, and the end stays at 08:00:05 in both the field and the button.
		pick(history, R.id.btn_vod_query_end_time, 7, 59, 59, true);
		pick(history, R.id.btn_vod_query_end_time, 9, 0, 0, false);
		assertEquals(end, history.endTimeText);
		assertEquals(end, history.endTimeButton.getText().toString());
	}
}
