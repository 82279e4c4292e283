package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * Plays cloud video by time range instead of by file. startTime and endTime are optional strings
 * in yyyy-MM-dd HH:mm:ss format; they are stored as given and not parsed or checked here. decCB is
 * optional, while the callbacks notifyCB and yuvCB and the window fields hwnd and context are
 * required.
 */
public class CloudVodTimeRequest extends BaseRequest{
	
	/**
	 * loginHandle int id 是
	 * ipcId long 设备id 是
	 * context int 渲染窗口索引 是
	 * hwnd int  渲染窗口句柄 是
	 * startTime String 开始时间 否  yyyy-MM-dd HH:mm:ss;
	 * endTime String 结束时间  否
	 * notifyCB 是
	 * yuvCB 是
	 * decCB 否
	 */
	
	private int loginHandle;
	private long ipcId;
	private int context;
	private int hwnd;
	private TGNotify notifyCB;
	private YuvCallBack yuvCB;
	private DecCallBack decCB;
	private String startTime;
	private String endTime;
	public int getContext() {
		return context;
	}
	public DecCallBack getDecCB() {
		return decCB;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getHwnd() {
		return hwnd;
	}
	public long getIpcId() {
		return ipcId;
	}
	public int getLoginHandle() {
		return loginHandle;
	}
	public TGNotify getNotifyCB() {
		return notifyCB;
	}
	public String getStartTime() {
		return startTime;
	}
	public YuvCallBack getYuvCB() {
		return yuvCB;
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
	public void setHwnd(int hwnd) {
		this.hwnd = hwnd;
	}
	public void setIpcId(long ipcId) {
		this.ipcId = ipcId;
	}
	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}
	public void setNotifyCB(TGNotify notifyCB) {
		this.notifyCB = notifyCB;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setYuvCB(YuvCallBack yuvCB) {
		this.yuvCB = yuvCB;
	}
	

}
