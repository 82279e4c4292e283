/*
 * Moves login results onto the login activity's handler: success data goes to LoginSuccessTask and
 * error codes go to LoginErrorTask. onAuthorSuccess does nothing.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.LoginCallback;

import org.json.JSONObject;

class LoginCallbackImpl implements LoginCallback {

	final LoginActivity activity;

	LoginCallbackImpl(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onLoginSuccess(final Object data) {
		activity.handler.post(new LoginSuccessTask(this, data));
	}

	@Override
	public void onError(final int errorCode) {
		activity.handler.post(new LoginErrorTask(this, errorCode));
	}

	@Override
	public void onAuthorSuccess(JSONObject result) {

	}

}
