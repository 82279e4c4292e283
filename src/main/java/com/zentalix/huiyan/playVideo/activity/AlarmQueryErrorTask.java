/*
 * Runnable that AlarmQueryCallback.onError posts to report a failed query on the query screen.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class AlarmQueryErrorTask implements Runnable {

	AlarmQueryErrorTask(AlarmQueryCallback callback, int errorCode) {
		this.callback = callback;
		this.errorCode = errorCode;
	}

	private final AlarmQueryCallback callback;
	private final int errorCode;

	@Override
	public void run() {
		// Dismisses the progress first. It then passes the code to ToolUtils.getErrorInfo and
		// shows a short toast with the code appended to a fixed prefix.
		callback.activity.dismissProgress();
		ToolUtils.getErrorInfo(callback.activity, errorCode);
		Toast.makeText(callback.activity, "wwwwwwwwwww" + errorCode, Toast.LENGTH_SHORT).show();
	}
}
