/*
 * Handles a login click, given the login request data and a dialog listener to pass along with it.
 */
package com.zentalix.huiyan.playVideo.callback;

import com.zentalix.huiyan.playVideo.request.LoginRequest;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;

public interface LoginListeners {

	/**
	 * 处理登录监听事件
	 * @param request 登录请求参数实体类
	 * @param dialogListener 
	 */
	void onLoginClick(LoginRequest request, PDialogListener dialogListener);
	
}
