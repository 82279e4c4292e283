package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

class LoginProgressDialogListener extends PDialogListener {

	final LoginActivity loginActivity;

	LoginProgressDialogListener(final LoginActivity loginActivity, Activity activity) {
		super(activity);
		this.loginActivity = loginActivity;
	}

	/**
	 * Nothing happens when the dialog task completes, and the result is ignored.
	 */
	@Override
	public void onPostExecute(int result) {

	}

}
