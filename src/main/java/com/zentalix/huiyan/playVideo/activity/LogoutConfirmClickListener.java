/*
 * Confirm button of the logout dialog. It closes the shared dialog, marks the user as logged out
 * and asks PersonManager to log out with a LogoutCallback. It then uses the activity held by
 * LogoutClickListener to open the login screen and finish every tracked activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.utils.ActivityManager;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.ShowMessageDialogUtil;

final class LogoutConfirmClickListener implements View.OnClickListener {

	LogoutConfirmClickListener(LogoutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Gives access to the activity that showed the dialog. ActivityManager uses it as the context
	 * for the logout.
	 */
	private final LogoutClickListener clickListener;

	@Override
	public void onClick(View v) {
		// The dialog is dismissed and the login flag cleared first. Activities are closed right
		// after the logout request is sent, without waiting for its result.
		ShowMessageDialogUtil.dismiss();
		LoginActivity.isLoginSuccess = false;
		PersonManager.getPersonManager().doLogout(null,
				new LogoutCallback(this));
		ActivityManager.getActivityManager(clickListener.activity).logout();
	}
}
