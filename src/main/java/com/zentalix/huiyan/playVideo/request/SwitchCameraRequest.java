/*
 * Request holding nTurnOff and ipcId for switching a camera. The class exposes getters only.
 */
package com.zentalix.huiyan.playVideo.request;

/**
 * 开关摄像头
 */
public class SwitchCameraRequest extends BaseRequest {

	// int nTurnOff 开关, 是
	// long ipcId 设备id, 是

	private int nTurnOff;
	private long ipcId;

	public long getIpcId() {
		return ipcId;
	}

	public int getnTurnOff() {
		return nTurnOff;
	}

}
