/*
 * Toggles playback: while playing it stops, ending any active recording first; otherwise it starts
 * playback.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class PlayToggleClickListener implements View.OnClickListener {

	PlayToggleClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		if (PlayVideoActivity.isPlaying) {
			// Recording is stopped before stopPlay, in that order.
			if (activity.isRecording) {
				activity.stopRecordVideo();
			}
			activity.stopPlay();
		} else {
			activity.startPlay();
		}
	}
}
