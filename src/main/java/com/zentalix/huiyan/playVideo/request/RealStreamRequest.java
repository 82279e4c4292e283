package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * Starts a live stream from channel chanleId of device ipcNid into the render window hwnd/context.
 * Accessor names keep the field spellings (getChanleId, getYucCallback).
 */
public class RealStreamRequest extends BaseRequest {

	/**
	 * A static method, so Java serialization never uses this value.
	 */
	public static long getSerialversionuid() {
		return 3304791690816817248L;
	}

	private int loginHandle;
	private long ipcNid;
	private int chanleId;
	private int hwnd;
	private int context;
	private YuvCallBack yucCallback;
	private DecCallBack decCallback;
	private TGNotify nofityCB;

	public int getChanleId() {
		return chanleId;
	}

	public int getContext() {
		return context;
	}

	public DecCallBack getDecCallback() {
		return decCallback;
	}

	public int getHwnd() {
		return hwnd;
	}

	public long getIpcNid() {
		return ipcNid;
	}

	public int getLoginHandle() {
		return loginHandle;
	}

	public TGNotify getNofityCB() {
		return nofityCB;
	}

	public YuvCallBack getYucCallback() {
		return yucCallback;
	}

	public void setChanleId(int chanleId) {
		this.chanleId = chanleId;
	}

	public void setContext(int context) {
		this.context = context;
	}

	public void setDecCallback(DecCallBack decCallback) {
		this.decCallback = decCallback;
	}

	public void setHwnd(int hwnd) {
		this.hwnd = hwnd;
	}

	public void setIpcNid(long ipcNid) {
		this.ipcNid = ipcNid;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setNofityCB(TGNotify nofityCB) {
		this.nofityCB = nofityCB;
	}

	public void setYucCallback(YuvCallBack yucCallback) {
		this.yucCallback = yucCallback;
	}

}
