/*
 * Runs on the login activity's handler after a successful login: it closes the progress dialog and
 * passes the reply, cast to JSONObject, to getLoginResult.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessTask implements Runnable {
	final LoginCallbackImpl owner;
	final Object data;

	LoginSuccessTask(final LoginCallbackImpl owner, final Object data) {
		this.owner = owner;
		this.data = data;
	} // end constructor

	@Override
	public void run() {
		try {
			// 返回结果
			owner.activity.dismissProgress();
			owner.activity.getLoginResult((JSONObject) data);
		} catch (JSONException err) {

			err.printStackTrace();
			// A JSONException from getLoginResult shows the server_not_response tip instead of a
			// result.
			ToolUtils.showTip(owner.activity, R.string.server_not_response);
		}
	} // end method run()

}
