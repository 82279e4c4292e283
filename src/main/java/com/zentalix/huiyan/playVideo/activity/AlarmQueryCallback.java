/*
 * Receives query results for AlarmQueryActivity and wraps each one in a Runnable posted to the
 * activity's alarmHandler. The success, error and cloud-storage tasks therefore run on that
 * handler's thread, not on the thread that called back.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.MainCallback;

import org.json.JSONObject;

final class AlarmQueryCallback implements MainCallback {

	AlarmQueryCallback(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Package-visible so the posted tasks can reach the activity through this callback.
	 */
	final AlarmQueryActivity activity;
	
	@Override
	public void onQueryAlarmRecordsSuccess(JSONObject result) {
		// Each result is posted as a task to alarmHandler instead of being handled
		// inline.
		activity.alarmHandler.post(new AlarmQuerySuccessTask(this, result));
	}

	/**
	 * Real-play results are ignored on this screen.
	 */
	@Override
	public void onStartRealPlaySuccess(JSONObject result) {
		
	}

	@Override
	public void onError(int error) {
		activity.alarmHandler.post(new AlarmQueryErrorTask(this, error));
	}

	@Override
	public void onCloudStorageQuery(JSONObject result) {
		activity.alarmHandler.post(new CloudStorageTask(this, result));
	}
}
