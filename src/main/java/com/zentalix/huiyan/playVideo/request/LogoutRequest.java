package com.zentalix.huiyan.playVideo.request;

/**
 * 退出登录接口
 */
public class LogoutRequest extends BaseRequest {

	/**
	 * The handle returned by login; it names the session to close.
	 */
	private int loginHandle;//	handle 	int 	是 	是 	用户句柄，唯一
	
	public int getLoginHandle() {
		return loginHandle;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	
	
}
