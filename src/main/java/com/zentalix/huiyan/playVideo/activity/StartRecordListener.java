package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class StartRecordListener extends PDialogListener{

	StartRecordListener(PlayVideoActivity activity) {
		this.activity5 = activity;
	}

	private final PlayVideoActivity activity5;
	
	@Override
	public void onPostExecute(int result) {
		super.onPostExecute(result);
		// The start time is stored before message 6 is sent, because each tick shows the time
		// elapsed since recordStartTime.
		if (result == 0) {
			activity5.recordStartTime = System.currentTimeMillis();
			activity5.tv_record_time.setText(ToolUtils.formatTime(0L));
			activity5.isRecording = true;
			// Both record checkboxes mirror isRecording.
			activity5.cb_record_video_portrait.setChecked(activity5.isRecording);
			activity5.cb_menu_record_video.setChecked(activity5.isRecording);
			activity5.tv_record_time.setVisibility(View.VISIBLE);
			// start updating the record time display
			activity5.mHandler.sendEmptyMessage(6);
		} else {
			ToolUtils.showTip(activity5, R.string.start_record_failed);
		}
	}
}
