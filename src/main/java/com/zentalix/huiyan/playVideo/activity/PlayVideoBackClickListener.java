/*
 * Back button of PlayVideoActivity. A first press closes an open talk layout. A later press stops
 * the periodic refresh and any recording, then calls getLastFrame.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class PlayVideoBackClickListener implements View.OnClickListener {

	PlayVideoBackClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// A visible talk layout is only hidden. Otherwise a recording in progress is stopped
		// before getLastFrame is called.
		if (activity.pressTalkLayout.getVisibility() == View.VISIBLE) {
			activity.pressTalkLayout.setVisibility(View.GONE);
		} else {
			// stop the periodic traffic/progress refresh
			activity.mHandler.removeMessages(3);
			if (activity.isRecording) {
				activity.stopRecordVideo();
			}
			activity.getLastFrame();
		}
	}
}
