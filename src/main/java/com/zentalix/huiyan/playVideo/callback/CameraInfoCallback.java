/*
 * Receives camera details as JSON, or an error code on failure.
 */
package com.zentalix.huiyan.playVideo.callback;

import org.json.JSONObject;

public interface CameraInfoCallback extends BaseCallback{
	
	/**
	 * 获取摄像头信息成功时调用
	 * @param json
	 */
	void onGetCameraInfo(JSONObject json);
}
