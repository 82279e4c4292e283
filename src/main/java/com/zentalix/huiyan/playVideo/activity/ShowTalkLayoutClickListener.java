/*
 * Shows PlayVideoActivity's press-to-talk layout, without changing recording or playback state.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class ShowTalkLayoutClickListener implements View.OnClickListener {

	ShowTalkLayoutClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// Only shows the talk layout. HideTalkLayoutClickListener and PlayVideoBackClickListener
		// hide it.
		activity.pressTalkLayout.setVisibility(View.VISIBLE);
	}
}
