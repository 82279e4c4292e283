/*
 * Opens AlarmQueryActivity from the title bar's right image, asking for a result under request
 * code 1.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

final class AlarmButtonClickListener implements View.OnClickListener {

	AlarmButtonClickListener(MainTabChangeListener tabListener) {
		this.tabListener = tabListener;
	}

	private final MainTabChangeListener tabListener;

	@Override
	public void onClick(View view) {
		// 点击头部右侧的搜索
		Intent intent = new Intent(tabListener.activity, AlarmQueryActivity.class);
		// AlarmQueryClickListener switches on the activity's requestCode, and 1 selects the
		// alarm-record query. The same number is the request code passed to
		// startActivityForResult.
		intent.putExtra("requestCode", 1);
		tabListener.activity.startActivityForResult(intent, 1);	
	}
}
