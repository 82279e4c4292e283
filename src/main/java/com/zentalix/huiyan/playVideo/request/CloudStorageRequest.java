package com.zentalix.huiyan.playVideo.request;

/**
 * Queries recordings of one camera on one device within beginTime..endTime. All fields are
 * required. Unset ints are 0 and unset strings are null, and none are checked here.
 */
public class CloudStorageRequest extends BaseRequest{
	
	/**
	 * loginHandle int是
	 * ipcId long 是 设备id
	 * cameraId int 是 摄像机id
	 * beginTime string 是 开始时间
	 * endTime string 是 结束时间
	 * type int 是 查询类型
	 * recordType int 是 录像类型
	 */
	private int loginHandle;
	private long ipcId;
	private int cameraId;
	private String beginTime;
	private String endTime;
	private int type;
	private int recordType;
	public String getBeginTime() {
		return beginTime;
	}
	public int getCameraId() {
		return cameraId;
	}
	public String getEndTime() {
		return endTime;
	}
	public long getIpcId() {
		return ipcId;
	}
	public int getLoginHandle() {
		return loginHandle;
	}
	public int getRecordType() {
		return recordType;
	}
	public int getType() {
		return type;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIpcId(long ipcId) {
		this.ipcId = ipcId;
	}
	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public void setType(int type) {
		this.type = type;
	}
	

}
