/*
 * On connecting to the message service, it stores the service on the camera activity, registers
 * the activity's camera callback, and sends message 2 so the handler fetches camera status.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.MsgService;

class IseeServiceConnection implements
		ServiceConnection {

	final IseeActivity activity;

	IseeServiceConnection(final IseeActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.msgService = ((MsgService.MyBinder) service).getService();
		activity.msgService
				.setCallback(activity.cameraCallback);

		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.msgService.removeCallback(null);
	}

}
