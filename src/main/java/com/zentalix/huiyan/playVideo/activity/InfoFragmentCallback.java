/*
 * Receives alarm query results and errors through MainCallback and posts them to the fragment's
 * handler as AlarmRecordsSuccessTask or AlarmRecordsErrorTask, so the UI work runs on that
 * handler's thread. Real-play and cloud-storage events are ignored.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.MainCallback;

import org.json.JSONObject;

class InfoFragmentCallback implements MainCallback {

	final InfoFragment fragment;

	InfoFragmentCallback(final InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(final int errorCode) {
		fragment.handler.post(new AlarmRecordsErrorTask(this, errorCode));
	}

	@Override
	public void onStartRealPlaySuccess(JSONObject result) {
	}

	@Override
	public void onQueryAlarmRecordsSuccess(final JSONObject result) {
		fragment.handler.post(new AlarmRecordsSuccessTask(this,
				result));
	}// end method onQueryAlarmRecordsSuccess

	@Override
	public void onCloudStorageQuery(JSONObject result) {
	} // end method onCloudStorageQuery

}
