package com.zentalix.huiyan.playVideo.callback;

import org.json.JSONObject;

/**
 * Three success paths; every failure goes through the inherited onError.
 */
public interface MainCallback extends BaseCallback {
	
	/**
	 * 开启实时视频时调用
	 * @param json
	 */
	void onStartRealPlaySuccess(JSONObject json);
	
	/**
	 * 查询告警记录成功时调用
	 * @param json
	 */
	void onQueryAlarmRecordsSuccess(JSONObject json);
	
	/**
	 * 云存储查询成功或者失败时调用
	 * @param json
	 */
	void onCloudStorageQuery(JSONObject json);
}
