/*
 * Makes the same choice as RecordButtonClickListener, checking the recording flag before
 * isPlaying. When video is not playing it only shows the tip and leaves the record state
 * unchanged.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class RecordToggleClickListener implements View.OnClickListener {

	RecordToggleClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.isRecording) {
			activity.stopRecordVideo();
		} else if (PlayVideoActivity.isPlaying) {
			activity.startRecordVideo();
		} else {
			ToolUtils.showTip(activity, "视频未播放", true);
		}
	}
}
