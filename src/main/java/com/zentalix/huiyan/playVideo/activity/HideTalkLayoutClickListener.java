/*
 * Hides PlayVideoActivity's press-to-talk layout when clicked. ShowTalkLayoutClickListener makes
 * it visible again.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class HideTalkLayoutClickListener implements View.OnClickListener {

	HideTalkLayoutClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// Only hides the talk layout. Recording and the refresh keep running.
		activity.pressTalkLayout.setVisibility(View.GONE);
	}
}
