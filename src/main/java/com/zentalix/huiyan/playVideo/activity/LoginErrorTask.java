/*
 * Runs on the login activity's handler after a login error: it closes the progress dialog, then
 * passes the error code to ToolUtils.getErrorInfo.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.ToolUtils;

class LoginErrorTask implements Runnable {
	final LoginCallbackImpl owner;
	final int errorCode;

	LoginErrorTask(final LoginCallbackImpl owner, final int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	} // end constructor

	@Override
	public void run() {
		// 返回的错误数据
		owner.activity.dismissProgress();
		// 错误提示
		ToolUtils.getErrorInfo(owner.activity, errorCode);
	} // end method run()
}
