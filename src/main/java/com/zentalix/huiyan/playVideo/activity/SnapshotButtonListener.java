/*
 * Takes a snapshot through PlayVideoActivity.cutPicture; SnapshotMenuListener makes the same call.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class SnapshotButtonListener implements View.OnClickListener {

	SnapshotButtonListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		activity.cutPicture();
	}
}
