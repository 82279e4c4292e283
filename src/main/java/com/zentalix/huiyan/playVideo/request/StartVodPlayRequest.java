package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * 启动本地录像回放
 */
public class StartVodPlayRequest extends BaseRequest {

	// int loginHandle id，是
	// long llIpcId 设备id，是
	// int chnID 通道Id, 是
	// String startTime 开始时间, 是
	// String endTime 结束时间, 是
	// int recordType 录像类型, 是
	// nofityCB 是
	// yuvCB 是
	// decCB 否

	private int loginHandle;
	private long llIpcId;
	private int chnID;
	private String startTime;
	private String endTime;
	private int recordType;
	private TGNotify nofityCB;
	private YuvCallBack yuvCB;
	private DecCallBack decCB;
	private int context;

	public int getChnID() {
		return chnID;
	}

	public int getContext() {
		return context;
	}

	public DecCallBack getDecCB() {
		return decCB;
	}

	public String getEndTime() {
		return endTime;
	}

	public long getLlIpcId() {
		return llIpcId;
	}

	public TGNotify getNofityCB() {
		return nofityCB;
	}

	public int getRecordType() {
		return recordType;
	}

	public String getStartTime() {
		return startTime;
	}

	public YuvCallBack getYuvCB() {
		return yuvCB;
	}

	public void setChnID(int chnID) {
		this.chnID = chnID;
	}

	public void setContext(int context) {
		this.context = context;
	}

	public void setDecCB(DecCallBack decCB) {
		this.decCB = decCB;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLlIpcId(long llIpcId) {
		this.llIpcId = llIpcId;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setNofityCB(TGNotify nofityCB) {
		this.nofityCB = nofityCB;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setYuvCB(YuvCallBack yuvCB) {
		this.yuvCB = yuvCB;
	}

}
