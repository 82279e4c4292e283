/*
 * Hides the soft keyboard for the login screen and, after a short delay, sends message 3 to the
 * activity's drop-down handler. Clicks before the activity is initialized do nothing.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zentalix.huiyan.playVideo.utils.Constants;

/** 点击隐藏键盘 */
class HideKeyboardClickListener implements View.OnClickListener {
	final LoginActivity activity;

	HideKeyboardClickListener(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	public void onClick(View v) {
		if (activity.initialized) {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.accountEdit.getWindowToken(), 0);
			activity.dropDownHandler.sendEmptyMessageDelayed(3, Constants.DELAYED_TIME_100);
		}
	}// end method onClick
}
