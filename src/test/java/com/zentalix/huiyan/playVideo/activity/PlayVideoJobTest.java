/*
 * Drives live video from the camera list of a jsontype 0 account through every control, then
 * checks a device that is offline. The test reads PlayVideoActivity's fields and watches three
 * outputs: frames landing in BaseSurfaceView's private frameData, audio writes counted by a
 * ShadowAudioTrack listener, and media store inserts caught by LegacyMediaStore. Frames and sound
 * come from background threads, while the main looper only moves when told. The helpers therefore
 * pair real waits (waitUntil, sleep) with advance for the steps the screen posts with a delay. The
 * history test also uses waitForFrame.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.nogl.BaseSurfaceView;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

/** Job 6: live video, from the camera list of a jsontype 0 account. */
public class PlayVideoJobTest extends HostTestCase {

	/**
	 * The system's media store as it serves an app of target 28 (legacy storage): it takes the
	 * file path the app gives. Robolectric's own refuses any _data.
	 */
	public static class LegacyMediaStore extends ContentProvider {
		/**
		 * Holds the values of the last insert, which the recording check reads to find the path
		 * the app gave as _data. It is static because Robolectric creates the provider instance.
		 */
		static ContentValues inserted;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Keeps the values and returns the given uri with row id 1 appended, so the insert
		 * succeeds.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			inserted = values;
			return Uri.withAppendedPath(uri, "1");
		}

		/**
		 * Nothing else is served: queries return no cursor, and delete and update touch no rows.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Runs the main looper's tasks that fall due within the given time.
	 */
	static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits until the surface has been given a new frame, and takes it from the surface. */
	static void waitForFrame(final View surface) throws Exception {
		// frameData is private, so it is cleared and read by reflection. Clearing it first means a
		// non-null value can only be a frame that arrived after the call.
		final Field field = BaseSurfaceView.class.getDeclaredField("frameData");
		field.setAccessible(true);
		field.set(surface, null);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return field.get(surface) != null;
			}
		});
	}

	/**
	 * Polls because the change comes from background work posted to the main thread.
	 */
	private static void waitForVisibility(final View view, final int visibility) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return view.getVisibility() == visibility;
			}
		});
	}

	private static void touch(View view, int action) {
		// Dispatches one event of the given action at 0,0, with down and event times of 0 and no
		// meta state, then idles so the press handling runs.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		idle();
	}

	@Test
	public void liveVideoPlaysWithItsControls() throws Exception {
		// Registers LegacyMediaStore under the media authority, so the recording's insert reaches
		// it instead of Robolectric's own store.
		Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
		final AtomicInteger audioWrites = new AtomicInteger();
		// Counts each write to any AudioTrack, from whichever thread plays the sound.
		ShadowAudioTrack.OnAudioDataWrittenListener audio = new ShadowAudioTrack.OnAudioDataWrittenListener() {
			public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
				audioWrites.incrementAndGet();
			}
		};
		ShadowAudioTrack.addAudioDataListener(audio);

		logIn("shop_owner", "shop123");
		MainActivity main = follow(MainActivity.class);
		final ListView list = (ListView) main.findViewById(R.id.lv_es_camera_list);
		// Waits until the first row exists and shows online, so the tap below opens the stream
		// instead of the offline tip.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0 && list.getChildAt(0)
						.findViewById(R.id.list_item_iv_camera_offline).getVisibility() == View.GONE;
			}
		});
		list.getChildAt(0).findViewById(R.id.list_item_rl_camera).performClick();
		// The click only records an intent; the screen is built from it here, so the controller
		// can change its configuration later.
		Intent intent = shadowOf(app).getNextStartedActivity();
		ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent)
				.setup();
		final PlayVideoActivity play = controller.get();
		// The title shows the name of the first row's camera.
		assertEquals("Shop front Door", ((TextView) play.findViewById(R.id.tv_inner_title_center)).getText().toString());

		// plays: frames reach the surface, the loader goes, and the sound plays
		advance(100);
		View surface = play.findViewById(R.id.surface);
		waitForFrame(surface);
		waitForVisibility(play.iv_loading, View.GONE);
		assertNull(play.iv_loading.getAnimation());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return audioWrites.get() > 0;
			}
		});

		// sound off: no more audio reaches the track
		click(play, R.id.cb_menu_sound);
		// Lets audio already on its way land, then zeroes the count. Two new frames with no writes
		// show that the sound is off while the video goes on.
		Thread.sleep(300);
		audioWrites.set(0);
		waitForFrame(surface);
		waitForFrame(surface);
		assertEquals(0, audioWrites.get());
		// Turns the sound back on for the steps that follow.
		click(play, R.id.cb_menu_sound);

		// snapshot: a picture file and its thumbnail, which hides after a moment
		click(play, R.id.tv_take_photo);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return play.iv_thumbnail.getDrawable() != null;
			}
		});
		// The snapshot file exists and holds data.
		assertTrue(new File(play.screenshotPath).length() > 0);
		// The thumbnail is hidden by a posted step that falls due within 300 ms.
		advance(300);
		assertEquals(View.GONE, play.iv_thumbnail.getVisibility());

		// share: the snapshot goes to a chooser
		click(play, R.id.tv_share);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(play.screenshotPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// record: the timer shows and counts, stopping hides it and registers the video
		click(play, R.id.cb_record_video);
		waitForVisibility(play.tv_record_time, View.VISIBLE);
		assertEquals("00:00:00", play.tv_record_time.getText().toString());
		// Recording time passes in real time, while its display updates on the looper. 1.1 s of
		// sleep plus 1 s of looper time put the timer at one second or more but under ten.
		Thread.sleep(1100);
		advance(1000);
		assertTrue(play.tv_record_time.getText().toString().matches("00:00:0[1-9]"));
		click(play, R.id.cb_record_video);
		waitForVisibility(play.tv_record_time, View.GONE);
		assertFalse(((CheckBox) play.findViewById(R.id.cb_record_video)).isChecked());
		assertTrue(new File(play.videoFilePath).length() > 0);
		// Stopping adds the video to the media store by its file path.
		assertEquals(play.videoFilePath, LegacyMediaStore.inserted.getAsString("_data"));

		// press-to-talk: the panel opens, holding and releasing the button
		click(play, R.id.tv_record_audio);
		assertEquals(View.VISIBLE, play.pressTalkLayout.getVisibility());
		touch(play.pressTalkButton, MotionEvent.ACTION_DOWN);
		assertEquals(play.getString(R.string.record_release_end_talk), play.talkStatusText.getText().toString());
		touch(play.pressTalkButton, MotionEvent.ACTION_UP);
		// The release posts its status change, so the looper is moved on before the check.
		advance(100);
		assertEquals(play.getString(R.string.record_press_talk), play.talkStatusText.getText().toString());
		// a cancelled press (a parent took the touch) ends the talk as a release does
		touch(play.pressTalkButton, MotionEvent.ACTION_DOWN);
		touch(play.pressTalkButton, MotionEvent.ACTION_CANCEL);
		assertEquals(play.getString(R.string.record_press_talk), play.talkStatusText.getText().toString());

		// history: opens history playback of this camera
		click(play, R.id.btn_history_video);
		Intent history = shadowOf(app).getNextStartedActivity();
		assertEquals(HistoryVideoActivity.class.getName(), history.getComponent().getClassName());
		assertEquals(8800200001L, history.getLongExtra("nid", 0));
		assertEquals(1, history.getIntExtra("cid", 0));

		// pause and play again
		click(play, R.id.cb_menu_play);
		assertEquals(View.VISIBLE, play.ib_play.getVisibility());
		click(play, R.id.cb_record_video);
		// Recording while the video is paused is refused with this literal tip.
		assertEquals("视频未播放", latestToast());
		click(play, R.id.play);
		assertEquals(View.GONE, play.ib_play.getVisibility());
		// Playing again goes through the same 100 ms start delay, after which frames flow again.
		advance(100);
		waitForFrame(surface);

		// landscape: full screen video, no title, function bar or history button
		Configuration landscape = new Configuration(play.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Sends the landscape configuration to the running screen through its controller.
		controller.configurationChange(landscape);
		assertEquals(View.GONE, play.findViewById(R.id.include_play_video_title).getVisibility());
		assertEquals(View.GONE, play.findViewById(R.id.ll_function).getVisibility());
		assertEquals(View.GONE, play.btn_history_video.getVisibility());
		assertEquals(View.VISIBLE, play.ib_menu_take_photo.getVisibility());
		// The video's parent fills the height, and the window carries the full-screen flag.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, play.surfaceParent.getLayoutParams().height);
		assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// leaving: back closes the talk panel first, then saves the last frame as the list thumbnail
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only closes the talk panel left open above.
		play.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.GONE, play.pressTalkLayout.getVisibility());
		assertFalse(play.isFinishing());
		play.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The second back saves the thumbnail and then finishes, so the test waits for the finish.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return play.isFinishing();
			}
		});
		// The thumbnail is named after the camera's ipc_id and ipc_cid, 8800200001 and 1.
		File thumbnail = new File(ToolUtils.getSDPath(play) + "/zentalix/TGScreenshot/8800200001_1.jpg");
		assertTrue(thumbnail.length() > 0);
		// The list's camera entry now points at that file.
		assertEquals(thumbnail.getPath(), ((CameraInfo) list.getAdapter().getItem(0)).getThumbnailPath());
		// A freshly made row view takes the thumbnail as its background.
		View row = list.getAdapter().getView(0, null, list);
		// the camera's frame (320x240, decoded at half size), not the default image
		assertEquals(160, row.findViewById(R.id.list_item_rl_camera).getBackground().getIntrinsicWidth());
		// Removes the static listener, so audio from later tests is not counted here.
		ShadowAudioTrack.removeAudioDataListener(audio);
	}

	@Test
	public void offlineDeviceTellsEsNotExist() throws Exception {
		logIn("shop_owner", "shop123");
		follow(MainActivity.class);
		// the extras of an alarm's live button (AlarmVideoClickListener), for the offline back yard device
		Intent intent = new Intent(app, PlayVideoActivity.class);
		// 8800200002 is the back yard device, which is offline in the shop's data.
		intent.putExtra("ipc_id", 8800200002L);
		intent.putExtra("ipc_name", "Back yard went offline");
		intent.putExtra("ipc_cid", 1);
		intent.putExtra("is_live", true);
		final PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
		advance(100);
		// With no device to stream from, the status text appears showing es_not_exist instead of
		// frames.
		waitForVisibility(play.tv_videoStatus, View.VISIBLE);
		assertEquals("es_not_exist", play.tv_videoStatus.getText().toString());
		// with no stream, a snapshot fails with its tip
		click(play, R.id.tv_take_photo);
		// The snapshot tip comes from background work, so it is polled.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return play.getString(R.string.snapshot_fail).equals(latestToast());
			}
		});
	}
}
