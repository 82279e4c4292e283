package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.DecCallBack;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.TGNotify;
import com.zentalix.yuanjian.family.Utils.TGClientSDK.YuvCallBack;

/**
 * Plays back one cloud-stored file chosen by fileId. hwnd and context pick the render window.
 * decCB is optional and the rest are required. The accessor names follow the field spelling
 * notifyCB, so callers must use getNotifyCB and setNotifyCB.
 */
public class CloudVodFileRequest extends BaseRequest{
	/**
	 * loginHandle int 是  是登录后得到的id
	 * ipcId  long 是 设备id
	 * fileId int  是 文件属性Id
	 * hwnd int 是 渲染窗口句柄
	 * context int 是 渲染窗口索引
	 *  notifyCB 是
	 *  yuvCB 是   
	 *  decCB 否    提供视频数据的回调接口
	 */

	private int loginHandle;
	private long ipcId;
	private int fileId;
	private int hwnd;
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

	public int getFileId() {
		return fileId;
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

	public YuvCallBack getYuvCB() {
		return yuvCB;
	}

	public void setContext(int context) {
		this.context = context;
	}

	public void setDecCB(DecCallBack decCB) {
		this.decCB = decCB;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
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

	public void setYuvCB(YuvCallBack yuvCB) {
		this.yuvCB = yuvCB;
	}

	

}
