/*
 * Starts playback through PlayVideoActivity.startPlay. Unlike PlayToggleClickListener, it does not
 * check isPlaying first.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class StartPlayClickListener implements View.OnClickListener {

	StartPlayClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		activity.startPlay();
	}
}
