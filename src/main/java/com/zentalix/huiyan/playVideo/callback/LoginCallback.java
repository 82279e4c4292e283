package com.zentalix.huiyan.playVideo.callback;

import org.json.JSONObject;

/**
 * Both success paths share the inherited onError for failures.
 */
public interface LoginCallback extends BaseCallback {
	
	/**
	 * 登录成功时调用
	 * @param obj
	 */
	void onLoginSuccess(Object obj);
	
	void onAuthorSuccess(JSONObject json);
}
