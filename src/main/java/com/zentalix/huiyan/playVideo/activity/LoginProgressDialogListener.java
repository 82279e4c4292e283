package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

class LoginProgressDialogListener extends PDialogListener {

	final LoginActivity activity2;

	LoginProgressDialogListener(final LoginActivity activity2, Activity activity) {
		super(activity);
		this.activity2 = activity2;
	}

	/**
	 * Nothing happens when the dialog task completes, and the height argument is ignored.
	 */
	@Override
	public void onPostExecute(int height) {

	}

}
