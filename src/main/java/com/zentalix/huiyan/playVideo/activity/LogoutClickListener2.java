package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.utils.ActivityManager;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.ShowMessageDialogUtil;

final class LogoutClickListener2 implements View.OnClickListener {

	LogoutClickListener2(LogoutClickListener holder) {
		this.holder = holder;
	}

	private final LogoutClickListener holder;

	@Override
	public void onClick(View v) {
		// The dialog is dismissed and the login flag cleared first. Activities are closed right
		// after the logout request is sent, without waiting for its result.
		ShowMessageDialogUtil.dismiss();
		LoginActivity.isLoginSuccess = false;
		PersonManager.getPersonManager().doLogout(null,
				new LogoutCallback(this));
		ActivityManager.getActivityManager(holder.activity).logout();
	}
}
