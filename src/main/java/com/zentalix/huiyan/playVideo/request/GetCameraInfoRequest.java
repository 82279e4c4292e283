package com.zentalix.huiyan.playVideo.request;

/**
 * Fields are package-private, unlike the other requests, so same-package code can set them
 * directly. startIndex is 0-based; startIndex and limit are optional.
 */
public class GetCameraInfoRequest extends BaseRequest{
	
	/**
	 * int loginHandle  id  是
	 * long nid 摄像机id 是
	 * int startIndex 当前页起始记录索引（从0开始，第一页为0）  否
	 * int limit 当前页记录笔数  否
	 */
	int loginHandle;
	long nid;
	int startIndex;
	int limit;
	public int getLimit() {
		return limit;
	}
	public int getLoginHandle() {
		return loginHandle;
	}
	public long getNid() {
		return nid;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	public void setNid(long nid) {
		this.nid = nid;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

}
