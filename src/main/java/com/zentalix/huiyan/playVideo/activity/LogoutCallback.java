/*
 * PDialogListener for a logout request that only logs the returned result code. It holds a
 * LogoutConfirmClickListener reference.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;

final class LogoutCallback extends PDialogListener{

	LogoutCallback(LogoutConfirmClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private final LogoutConfirmClickListener clickListener;
	
	@Override
	public void onPostExecute(int result) {
		// No UI reaction follows, and the superclass onPostExecute is not called.
		LogUtil.d("logout :" + result);
	}

}
