/*
 * Completes a start-record request. On 0 it stamps the start time, sets the recording flag, checks
 * both record controls, shows a zeroed timer and starts the message 6 loop. Otherwise it shows a
 * failure tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class StartRecordListener extends PDialogListener{

	StartRecordListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;
	
	@Override
	public void onPostExecute(int result) {
		super.onPostExecute(result);
		if (result == 0) {
			// This is the base that PlayVideoHandler subtracts from the current time on each
			// message 6.
			activity.recordStartTime = System.currentTimeMillis();
			activity.tv_record_time.setText(ToolUtils.formatTime(0L));
			activity.isRecording = true;
			// Both check boxes are set from the same flag so the two record controls stay in step.
			activity.cb_record_video_portrait.setChecked(activity.isRecording);
			activity.cb_menu_record_video.setChecked(activity.isRecording);
			activity.tv_record_time.setVisibility(View.VISIBLE);
			// start updating the record time display
			activity.mHandler.sendEmptyMessage(6);
		} else {
			ToolUtils.showTip(activity, R.string.start_record_failed);
		}
	}
}
