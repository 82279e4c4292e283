/*
 * Share button of PlayVideoActivity. It offers the file at screenshotPath to other apps through
 * the system chooser.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {

	ShareClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		// Shares the last snapshot taken on this screen. Before the first snapshot there is
		// nothing to share, so the click is ignored.
		if (activity.screenshotPath == null || !new File(activity.screenshotPath).exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The JPEG type limits the chooser to apps that accept images.
		intent.setType("image/jpeg");
		// The file is passed as a file Uri in EXTRA_STREAM. The chooser's title comes from
		// R.string.share.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.screenshotPath)));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
	}
}
