/*
 * Takes a snapshot through PlayVideoActivity.cutPicture, the same call SnapshotButtonListener
 * makes.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

final class SnapshotMenuListener implements View.OnClickListener {

	SnapshotMenuListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		activity.cutPicture();
	}
}
