/*
 * Receives login and authorization results, or an error code on failure.
 */
package com.zentalix.huiyan.playVideo.callback;

import org.json.JSONObject;

public interface LoginCallback extends BaseCallback {
	
	/**
	 * 登录成功时调用
	 * @param data
	 */
	void onLoginSuccess(Object data);
	
	void onAuthorSuccess(JSONObject json);
}
