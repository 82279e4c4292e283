/*
 * Dispatches camera-screen messages: 1 redraws the camera list, 2 calls getCameraStatus, and 3
 * ends the header refresh. Other codes do nothing.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class IseeMessageHandler extends Handler {
	final IseeActivity activity;

	IseeMessageHandler(final IseeActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 刷新UI
			activity.cameraAdapter.notifyDataSetChanged();
			break;
		case 2:
			activity.getCameraStatus();
			break;
		case 3:
			activity.refreshView.onHeaderRefreshComplete();
			// Drops any other queued 3 messages, so the header is completed only once.
			removeMessages(3);
			break;
		default:
			break;
		}
	}

}
