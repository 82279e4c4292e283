/*
 * Finishes a login confirmed over mobile data. It reads and trims the account and password and
 * shows a tip if either is empty. Otherwise it records the starting byte count and calls login.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.TextUtils;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.callback.CallBackInterface;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

class LoginConfirmCallback implements CallBackInterface {
	final LoginClickListener owner;

	LoginConfirmCallback(final LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void callBack(int result) {
		owner.activity.account = owner.activity.accountEdit.getText().toString()
				.trim();

		owner.activity.password = owner.activity.passwordEdit.getText()
				.toString().trim();

		if (TextUtils.isEmpty(owner.activity.account)
				|| TextUtils.isEmpty(owner.activity.password)) {
			ToolUtils.showTip(owner.activity,
					R.string.account_or_password_null);
		} else {
			// Only this mobile-data path sets beginTotalBytes; the Wi-Fi path in
			// LoginClickListener calls login without it.
			LoginActivity.beginTotalBytes = ToolUtils
					.getTotalBytes(owner.activity);
			owner.activity.login();
		}
	}
}
