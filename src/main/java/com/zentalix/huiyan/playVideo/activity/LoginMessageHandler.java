/*
 * Handles the login screen's account drop-down and auto-login messages. Message 1 puts the saved
 * account at selectIndex into the account field and closes the drop-down. Message 2 deletes the
 * account at deleteIndex, 3 shows the drop-down under the account layout, and 4 calls autoLogin.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class LoginMessageHandler extends Handler {
	final LoginActivity activity;

	LoginMessageHandler(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();

		switch (msg.what) {
		case 1:
			// Both indexes come from the message's Bundle, where a missing key reads as 0.
			int selectIndex = bundle.getInt("selectIndex");
			activity.accountEdit
					.setText(activity.accountList.get(selectIndex));
			activity.accountEdit.setSelection(activity.accountEdit.getText()
					.toString().trim().length());
			activity.dropDownWindow.dismiss();
			break;
		case 2:
			int deleteIndex = bundle.getInt("deleteIndex");
			// Out-of-range and repeated deletes are ignored. removeAccount receives a one-based
			// position, so index 0 becomes 1.
			if (deleteIndex >= 0 && activity.accountList.size() > deleteIndex) {
				activity.accountList.remove(deleteIndex);
				activity.removeAccount(deleteIndex + 1);
				activity.optionsAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			activity.dropDownWindow.showAsDropDown(activity.accountLayout, 0, 0);
			break;
		case 4:
			activity.autoLogin();
			break;
		}
	}
}
