/*
 * Holds a paged query for the device nodes under currNodeid. The login handle is required; the
 * node id and the paging values are optional.
 */
package com.zentalix.huiyan.playVideo.request;

/**
 * 获取设备节点
 */
public class GetDeviceTreeRequest extends BaseRequest {

	/**
	 * Returns the same constant as AlarmNotifyRequest; serialization does not read it.
	 */
	public static long getSerialversionuid() {
		return 8599440055031133241L;
	}
	
	private	int currNodeid;//INT;否当前节点ID
	private int limit;	//INT;否当前页记录笔数
	private	int loginHandle;//Int;是 登录句柄
	/**
	 * With limit 10, the second page starts at startIndex 10.
	 */
	private	int startIndex;//int;否当前页起始记录索引 从0开始，第一页为0
	
	public int getCurrNodeid() {
		return currNodeid;
	}
	public int getLimit() {
		return limit;
	}
	public int getLoginHandle() {
		return loginHandle;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setCurrNodeid(int currNodeid) {
		this.currNodeid = currNodeid;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	
	
	
	

}
