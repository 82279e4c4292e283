/*
 * Updates MainActivity's title bar when the tab changes. The first tab shows the camera title and
 * hides the right image. The second shows the alarm title plus a search image that opens the alarm
 * query.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;
import android.widget.TabHost;

import com.zentalix.huiyan.playVideo.R;

final class MainTabChangeListener implements TabHost.OnTabChangeListener {

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids are compared with tabTitles by value. Any other id leaves the title bar
		// unchanged.
		if (tabId.equals(activity.tabTitles[0])) {
			activity.titleView.setText(activity.getString(R.string.camera));
			activity.titleRightImage.setVisibility(View.GONE);
		}else if (tabId.equals(activity.tabTitles[1])) {
			activity.titleView.setText(activity.getString(R.string.alarm));
			activity.titleRightImage.setVisibility(View.VISIBLE);
			activity.titleRightImage.setImageResource(R.drawable.selector_btn_search);
			// A new click listener is attached each time this tab is selected, replacing the
			// earlier one.
			activity.titleRightImage.setOnClickListener(new AlarmButtonClickListener(this));
		}
	}
}
