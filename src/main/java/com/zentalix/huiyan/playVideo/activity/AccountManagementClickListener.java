/*
 * Handles the menu's account-management entry: it closes the main screen's popup window, then
 * starts AccountManagementActivity from the main activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

class AccountManagementClickListener implements View.OnClickListener {
	final MainActivity activity;

	AccountManagementClickListener(final MainActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		activity.popWindow.dismiss();
		Intent intent = new Intent(activity,
				AccountManagementActivity.class);
		activity.startActivity(intent);
	}
}
