/*
 * Handles the login button. With no network it shows network_exception. On mobile data it first
 * asks for confirmation, and LoginConfirmCallback then finishes the login. On Wi-Fi it reads the
 * fields, rejects an empty one with a tip, and otherwise hides the keyboard and calls login.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.TextUtils;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;
import com.zentalix.huiyan.playVideo.utils.YDialogUtils;

/** 登入 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	public void onClick(View v) {
		// 先检测网络是否连接
		if (ToolUtils.isNetworkAvailable(activity)) {
			// 判断是否使用流量
			if (!ToolUtils.isWifiConnected(activity)) {
				// On this path the fields are not read yet; they are read when the dialog's
				// positive button runs LoginConfirmCallback.
				ToolUtils.hideKeyBoard(activity);
				final YDialogUtils yDialogUtils = YDialogUtils.getYDialogUtils();
				yDialogUtils.setTilte(activity.getString(R.string.tip));
				yDialogUtils.setContent(activity
						.getString(R.string.use_mobile_data));
				yDialogUtils.setNegativeButton(
						activity.getString(R.string.cancel), false, null);
				yDialogUtils.setPositiveButton(
						activity.getString(R.string.ensure), true,
						new LoginConfirmCallback(this));
				yDialogUtils.show();

			} else {
				activity.account = activity.accountEdit.getText().toString()
						.trim();

				activity.password = activity.passwordEdit.getText().toString()
						.trim();

				// The fields are trimmed before this check, so a field holding only spaces counts
				// as empty.
				if (TextUtils.isEmpty(activity.account)
						|| TextUtils.isEmpty(activity.password)) {
					ToolUtils.showTip(activity,
							R.string.account_or_password_null);
				} else {
					ToolUtils.hideKeyBoard(activity);
					activity.login();
				}
			}
		} else {
			ToolUtils.showTip(activity, R.string.network_exception);
		}
	}// end method onClick
}
