/*
 * Handles the menu's logout entry. It builds a ShowMessageDialogUtil dialog with the logout title
 * and the is_logout message, and wires its cancel and confirm buttons to LogoutCancelClickListener
 * and LogoutConfirmClickListener.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ShowMessageDialogUtil;

class LogoutClickListener implements View.OnClickListener {
	final MainActivity activity;

	LogoutClickListener(final MainActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		// The menu closes first. Logout happens only when the confirm button runs
		// LogoutConfirmClickListener.
		activity.popWindow.dismiss();
		// Each button listener is given this listener, and through it can reach the activity.
		ShowMessageDialogUtil util = new ShowMessageDialogUtil(
				activity);
		util.setTitle(activity.getString(R.string.logout));
		util.setMessage(activity.getString(R.string.is_logout));
		util.setCancelButtonListener(new LogoutCancelClickListener(this));
		util.setConfirmButtonListener(new LogoutConfirmClickListener(this));
		util.showDialog();
	}

}
