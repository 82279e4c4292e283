/*
 * Handles the record button. It stops an active recording, starts one while video plays, and
 * otherwise resets the record state and shows a "video not playing" tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class RecordButtonClickListener implements View.OnClickListener {

	RecordButtonClickListener(PlayVideoActivity activity) {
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
			// Unlike RecordToggleClickListener, this branch also resets the record controls before
			// the tip.
			activity.resetRecordVideo();
			ToolUtils.showTip(activity, "视频未播放", true);
		}
	}
}
