/*
 * Holds everything needed to start a live stream. The handles are the login handle, device ipcNid,
 * channel and render window pair hwnd and context. The three callbacks are YUV frames, decoded
 * data and notifications. Its accessors are spelled getYuvCallback and getDecCallback, unlike the
 * yuvCB and decCB names used by the other playback requests.
 */
package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * Starts a live stream from channel channelId of device ipcNid into the render window hwnd/context.
 */
public class RealStreamRequest extends BaseRequest {

	/**
	 * Only returns the constant; serialization reads a serialVersionUID field, not this method.
	 */
	public static long getSerialversionuid() {
		return 3304791690816817248L;
	}

	private int loginHandle;
	private long ipcNid;
	private int channelId;
	/**
	 * The window is given as an int handle together with the int index context, not as a view
	 * object.
	 */
	private int hwnd;
	private int context;
	/**
	 * Serializing this request succeeds only if each of the three callback objects is
	 * serializable.
	 */
	private YuvCallBack yuvCallback;
	private DecCallBack decCallback;
	private TGNotify notifyCB;

	public int getChannelId() {
		return channelId;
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

	public TGNotify getNotifyCB() {
		return notifyCB;
	}

	public YuvCallBack getYuvCallback() {
		return yuvCallback;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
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

	public void setNotifyCB(TGNotify notifyCB) {
		this.notifyCB = notifyCB;
	}

	public void setYuvCallback(YuvCallBack yuvCallback) {
		this.yuvCallback = yuvCallback;
	}

}
