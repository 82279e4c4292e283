/*
 * Starts real-time playback of channel chnID on device llIpcId. It carries the notification, YUV
 * and optional decode callbacks. It has a context index but no window handle field.
 */
package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * 启动实时播放
 */
public class StartRealPlayRequest extends BaseRequest {

	// int loginHandle id，是
	// long llIpcId 设备id，是
	// int chnID 通道Id, 是
	// notifyCB 是
	// yuvCB 是
	// decCB 否

	private int loginHandle;
	private long llIpcId;
	private int chnID;
	private TGNotify notifyCB;
	private YuvCallBack yuvCB;
	private DecCallBack decCB;
	/**
	 * Not among the listed parameters above; it is stored and returned like the others.
	 */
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

	public long getLlIpcId() {
		return llIpcId;
	}

	public int getLoginHandle() {
		return loginHandle;
	}

	public TGNotify getNotifyCB() {
		return notifyCB;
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

	public void setLlIpcId(long llIpcId) {
		this.llIpcId = llIpcId;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setNotifyCB(TGNotify notifyCB) {
		this.notifyCB = notifyCB;
	}

	public void setYuvCB(YuvCallBack yuvCB) {
		this.yuvCB = yuvCB;
	}

}
