/*
 * Finishes a successful alarm query on whichever thread runs it, passing the JSON result to the
 * activity held by the AlarmQueryCallback.
 */
package com.zentalix.huiyan.playVideo.activity;

import org.json.JSONObject;

final class AlarmQuerySuccessTask implements Runnable {

	AlarmQuerySuccessTask(AlarmQueryCallback callback, JSONObject result) {
		this.callback = callback;
		this.json = result;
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
