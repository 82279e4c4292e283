/*
 * Runs on the fragment's handler when an alarm query returns. A missing or non-positive total only
 * stops the footer spinner. Otherwise a pending load-more advances pageIndex, and then the JSON
 * goes to the fragment.
 */
package com.zentalix.huiyan.playVideo.activity;

import org.json.JSONException;
import org.json.JSONObject;

// 请求事件报警成功的线程
class AlarmRecordsSuccessTask implements Runnable {
	final InfoFragmentCallback owner;
	final JSONObject result;

	AlarmRecordsSuccessTask(final InfoFragmentCallback owner,
			final JSONObject result) {
		this.owner = owner;
		this.result = result;
	}// end constructor

	@Override
	public void run() {
		owner.fragment.dismissProgress();
		try {
			if (result.isNull("total")
					|| result.getInt("total") <= 0) {
				owner.fragment.refreshView.onFooterRefreshComplete();
				return;
			} else {
				if (owner.fragment.loadingMore) {
					owner.fragment.loadingMore = false;
					owner.fragment.pageIndex++;
				}
				owner.fragment.onAlarmJsonReceived(result);
				owner.fragment.refreshView.onFooterRefreshComplete();
			}
		} catch (JSONException e) {
			// If total can't be read as an int, the footer spinner is still stopped.
			owner.fragment.refreshView.onFooterRefreshComplete();
		}
	}// end method run
}
