/*
 * Quick login button. With no network it shows family_networkconnent. On mobile data it asks for
 * confirmation, and QuickLoginConfirmCallback then logs in. On Wi-Fi it logs in at once with fixed
 * account and password literals and does not read the text fields.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;
import com.zentalix.huiyan.playVideo.utils.YDialogUtils;

// 快速登入
class QuickLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	QuickLoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		if (ToolUtils.isNetworkAvailable(activity)) {
			// 判断是否使用流量
			if (!ToolUtils.isWifiConnected(activity)) {
				// Only the positive button is given a callback; the negative button is given null.
				final YDialogUtils yDialogUtils = YDialogUtils.getYDialogUtils();
				yDialogUtils.setTilte(activity.getString(R.string.tip));
				yDialogUtils.setContent(activity
						.getString(R.string.use_mobile_data));
				yDialogUtils.setNegativeButton(
						activity.getString(R.string.cancel), false, null);
				yDialogUtils.setPositiveButton(
						activity.getString(R.string.ensure), true,
						new QuickLoginConfirmCallback(this));
				yDialogUtils.show();
			} else {
				activity.account = "YOUR_ACCOUNT";
				activity.password = "YOUR_PASSWORD";
				activity.login();
			}
		} else {
			ToolUtils.showTip(activity, R.string.family_networkconnent);
		}
	}
}
