/*
 * Applies a camera-status reply to the activity's camera list. Each entry under jsonstr.es gives
 * an esid and its cams, and each cam whose esid and camid match a listed camera sets that camera's
 * online, cloud-storage and PTZ flags, each true only for 1. After a positive total, messages 3
 * and 1 go to the activity's handler. Errors are only logged.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.callback.CameraInfoCallback;
import com.zentalix.huiyan.playVideo.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IseeCameraInfoCallback implements CameraInfoCallback {

	final IseeActivity activity;

	IseeCameraInfoCallback(final IseeActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onError(final int errorCode) {
		LogUtil.i("get camera info error : " + errorCode);
	}

	@Override
	public void onGetCameraInfo(JSONObject result) {
		try {
			JSONObject jsonStr = result.getJSONObject("jsonstr");
			// A total of zero or less changes no camera and sends no message.
			if (jsonStr.getInt("total") > 0) {
				JSONArray esArray = jsonStr.getJSONArray("es");
				for (int i = 0; i < esArray.length(); i++) {
					JSONObject eObject = esArray.getJSONObject(i);
					JSONArray camsArray = eObject.getJSONArray("cams");
					String esid = eObject.getString("esid");
					// 泉眼是否带宽
					eObject.getInt("isbandwidth");
					// 泉眼所在网络
					eObject.getInt("netType");
					// The two reads above keep no value, but a missing key throws JSONException
					// and ends the parse.
					for (int j = 0; j < camsArray.length(); j++) {
						JSONObject camsObject = camsArray.getJSONObject(j);
						int cid = camsObject.getInt("camid");
						// 摄像头状态
						int state = camsObject.getInt("state");
						// 云存储是否开通
						int cloudState = camsObject.getInt("cloudstate");
						// 是否支持云台控制
						int isPtz = camsObject.getInt("ptz");

						long id = Long.parseLong(esid);
						for (int k = 0; k < activity.cameras.size(); k++) {
							CameraInfo camera = activity.cameras.get(k);
							if (id == camera.getId()
									&& cid == camera.getCid()) {
								camera.setCloudStorageOpen(cloudState == 1);
								camera.setOnline(state == 1);
								camera.setSupportPtz(isPtz == 1);
								// Stops at the first camera with this esid and camid pair.
								break;
							}
						}
					}
				}// end for
				activity.handler.sendEmptyMessage(3);
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
