package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class HideControlsClickListener implements View.OnClickListener {

	HideControlsClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// Only hides the talk layout. Recording and the refresh keep running.
		activity.pressTalkLayout.setVisibility(View.GONE);
	}
}
