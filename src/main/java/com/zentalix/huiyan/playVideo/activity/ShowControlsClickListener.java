package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class ShowControlsClickListener implements View.OnClickListener {

	ShowControlsClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// Only shows the talk layout. HideControlsClickListener and PlayVideoBackClickListener
		// hide it.
		activity.pressTalkLayout.setVisibility(View.VISIBLE);
	}
}
