/*
 * Serializable holder for one feedback submission. It pairs the login handle with the software
 * version, feedback type, time and content strings. Every field is stored exactly as set.
 */
package com.zentalix.huiyan.playVideo.request;

/**
 * 意见反馈接口
 */
public class FeedBackRequest extends BaseRequest{

	private int loginHandle;//Int;是 登录句柄
	private String szSoftVersion;//String;是 软件版本号
	private String szBackType;//String;是 反馈类型
	/**
	 * A free-form string; no time format is parsed or checked here.
	 */
	private String szTime;//String;是 反馈时间 
	private String szContent;//String;是反馈内容
	
	public int getLoginHandle() {
		return loginHandle;
	}
	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	public String getSzBackType() {
		return szBackType;
	}
	public void setSzBackType(String szBackType) {
		this.szBackType = szBackType;
	}
	public String getSzContent() {
		return szContent;
	}
	public void setSzContent(String szContent) {
		this.szContent = szContent;
	}
	public String getSzSoftVersion() {
		return szSoftVersion;
	}
	public void setSzSoftVersion(String szSoftVersion) {
		this.szSoftVersion = szSoftVersion;
	}
	public String getSzTime() {
		return szTime;
	}
	public void setSzTime(String szTime) {
		this.szTime = szTime;
	}
	
}
