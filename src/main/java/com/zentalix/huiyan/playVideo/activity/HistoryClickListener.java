/*
 * Opens HistoryVideoActivity for the camera currently shown in PlayVideoActivity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

final class HistoryClickListener implements View.OnClickListener {

	HistoryClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, HistoryVideoActivity.class);
		// The camera id, cid and name go under the keys nid, cid and cname. These keys must match
		// the ones the history screen reads.
		intent.putExtra("nid", activity.ipcId);
		intent.putExtra("cid", activity.cid);
		intent.putExtra("cname", activity.ipcName);
		activity.startActivity(intent);
	}
}
