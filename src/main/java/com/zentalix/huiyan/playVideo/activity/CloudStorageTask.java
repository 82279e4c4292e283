/*
 * Runnable that AlarmQueryCallback posts for a cloud-storage result. It logs the JSON, dismisses
 * the progress and closes the query screen by handing the JSON to finishWithResult.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.LogUtil;

import org.json.JSONObject;

final class CloudStorageTask implements Runnable {

	CloudStorageTask(AlarmQueryCallback callback, JSONObject json) {
		this.callback = callback;
		this.json = json;
	}

	private final AlarmQueryCallback callback;
	private final JSONObject json;
	
	@Override
	public void run() {
		LogUtil.i(json.toString());
		callback.activity.dismissProgress();
		callback.activity.finishWithResult(json);
	}

}
