/*
 * Receives the device tree as JSON, or an error code on failure.
 */
package com.zentalix.huiyan.playVideo.callback;

import org.json.JSONObject;

public interface DeviceTreeCallback extends BaseCallback {
	/**
	 * 获取设备树成功时调用
	 * @param json
	 */
	void onGetDeviceTree(JSONObject json);
}
