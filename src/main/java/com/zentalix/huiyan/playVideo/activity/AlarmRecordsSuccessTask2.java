package com.zentalix.huiyan.playVideo.activity;

import org.json.JSONObject;

final class AlarmRecordsSuccessTask2 implements Runnable {

	AlarmRecordsSuccessTask2(AlarmQueryCallback callback, JSONObject finalObj) {
		this.callback = callback;
		this.json = finalObj;
	}

	private final AlarmQueryCallback callback;
	private final JSONObject json;
	
	@Override
	public void run() {
		// The progress is dismissed before the records are handed to the activity.
		callback.activity.dismissProgress();

		callback.activity.handleQueryResult(json);
	}

}
