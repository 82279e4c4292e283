/*
 * Cancel button of the logout confirmation dialog: it closes the dialog through
 * ShowMessageDialogUtil.dismiss and does nothing else.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.utils.ShowMessageDialogUtil;

class LogoutCancelClickListener implements View.OnClickListener {
	final LogoutClickListener owner;

	LogoutCancelClickListener(final LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ShowMessageDialogUtil.dismiss();
	}
}
