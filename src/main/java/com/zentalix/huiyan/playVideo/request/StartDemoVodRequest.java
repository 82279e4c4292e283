/*
 * Starts playback from a given media server address and channel into a render window. The window
 * is given by hWnd and context. The callbacks are notifyCB and yuvCB, plus decCB, which is
 * optional. Unlike the other requests, the server is addressed directly by IP, port and channel
 * index.
 */
package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * 开始本地录像回访
 */
public class StartDemoVodRequest extends BaseRequest {

	/**
	 * pIp string 是 流媒体ip
	 * nPort short 是 流媒体port
	 * nChannel short 是 流媒体通道索引
	 * llIpcId long 是 设备id
	 * hWnd int 是 渲染窗口句柄
	 * context int 是 渲染窗口索引
	 * decCB DecCallBack 否 提供视频数据的回调接口
	 * notifyCB TGNotify 是
	 * yuvCB YuvCallBack 是
	 */

	private int loginHandle;
	private String pIp;
	/**
	 * Java short is signed, so ports above 32767 wrap. For example, port 40000 stored as (short)
	 * 40000 becomes -25536, and getnPort() & 0xFFFF recovers 40000.
	 */
	private short nPort;
	/**
	 * Also a signed short; channel indexes above 32767 wrap the same way as nPort.
	 */
	private short nChannel;
	private long llIpcId;
	private int hWnd;
	private int context;
	private TGNotify notifyCB;
	private YuvCallBack yuvCB;
	private DecCallBack decCB;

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

	/**
	 * The accessor names keep the field prefixes (h, n, p) in lowercase, so callers use gethWnd,
	 * getnChannel, getnPort and getpIp.
	 */
	public int gethWnd() {
		return hWnd;
	}

	public short getnChannel() {
		return nChannel;
	}

	public short getnPort() {
		return nPort;
	}

	public String getpIp() {
		return pIp;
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

	public void sethWnd(int hWnd) {
		this.hWnd = hWnd;
	}

	public void setnChannel(short nChannel) {
		this.nChannel = nChannel;
	}

	public void setnPort(short nPort) {
		this.nPort = nPort;
	}

	public void setpIp(String pIp) {
		this.pIp = pIp;
	}

}
