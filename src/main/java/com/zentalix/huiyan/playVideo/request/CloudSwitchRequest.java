/*
 * Holds the parameters for a cloud switch call: login handle, device id ipcId, camera channel
 * chnId and a CloudSwitcher value. It only stores and returns them.
 */
package com.zentalix.huiyan.playVideo.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK.CloudSwitcher;

public class CloudSwitchRequest extends BaseRequest{
	
	/**
	 *  int loginHandle id 是
	 *  long ipcId  设备id 是
	 *  int chnId 摄像头id 是
	 *  CloudSwitcher switcher 是 
	 */

	private int loginHandle;
	private long ipcId;
	private int chnId;
	/**
	 * The request is Serializable, so serializing it succeeds only if this object's class is
	 * serializable too.
	 */
	private CloudSwitcher switcher;

	public int getChnId() {
		return chnId;
	}

	public long getIpcId() {
		return ipcId;
	}

	public int getLoginHandle() {
		return loginHandle;
	}

	public CloudSwitcher getSwitcher() {
		return switcher;
	}

	public void setChnId(int chnId) {
		this.chnId = chnId;
	}

	public void setIpcId(long ipcId) {
		this.ipcId = ipcId;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setSwitcher(CloudSwitcher switcher) {
		this.switcher = switcher;
	}

}
