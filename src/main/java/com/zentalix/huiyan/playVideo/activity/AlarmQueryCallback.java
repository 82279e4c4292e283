package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.MainCallback;

import org.json.JSONObject;

final class AlarmQueryCallback implements MainCallback {

	AlarmQueryCallback(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	final AlarmQueryActivity activity;
	
	@Override
	public void onQueryAlarmRecordsSuccess(JSONObject finalObj) {
		// Each result is posted as a task to alarmHandler instead of being handled
		// inline.
		activity.alarmHandler.post(new AlarmRecordsSuccessTask2(this, finalObj));
	}

	@Override
	public void onStartRealPlaySuccess(JSONObject finalObj) {
		
	}

	@Override
	public void onError(int error) {
		activity.alarmHandler.post(new AlarmQueryErrorTask(this, error));
	}

	@Override
	public void onCloudStorageQuery(JSONObject finalObj) {
		activity.alarmHandler.post(new CloudStorageTask(this, finalObj));
	}
}
