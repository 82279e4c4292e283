/*
 * Press-to-talk handler. Pressing the talk button starts audio recording and switches its label
 * and background. Releasing or cancelling restores them and queues the stop.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.AudioEncoderUtils;
import com.zentalix.huiyan.playVideo.utils.Constants;

final class RecordTouchListener implements View.OnTouchListener {

	RecordTouchListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Masking removes the pointer-index bits, so only the action code is compared.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			activity.talkStatusText.setText(R.string.record_release_end_talk);
			activity.pressTalkButton.setBackgroundResource(R.drawable.record_press_talk_selected);
			// Recording starts at once on press, while the matching stop waits for message 9.
			AudioEncoderUtils.getAudioEncoderUtilsInstance(activity).startRecordAudio();

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			// A cancelled press ends the talk as a release does. Audio recording is stopped
			// through message 9 after 100 ms, not directly inside the touch handler.
			activity.talkStatusText.setText(R.string.record_press_talk);
			activity.pressTalkButton.setBackgroundResource(R.drawable.record_press_talk_normal);
			
			// 关闭录音
			activity.mHandler.sendEmptyMessageDelayed(9, Constants.DELAYED_TIME_100);
			
			break;

		// Moves and other actions leave everything unchanged.
		default:

		}
		// Returning true consumes every event, so the view keeps receiving the UP or CANCEL that
		// follows DOWN.
		return true;
	}
}
