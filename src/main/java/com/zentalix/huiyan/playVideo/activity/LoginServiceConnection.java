/*
 * Connects the login activity to the bound message service. On connect the service is stored,
 * given the activity's login callback, and passed to setMsgService. On disconnect setMsgService
 * receives null and removeCallback is called.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.MsgService;

class LoginServiceConnection implements ServiceConnection {
	final LoginActivity activity;

	LoginServiceConnection(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.msgService = ((MsgService.MyBinder) service).getService();
		activity.msgService.setCallback(activity.loginCallback);
		activity.setMsgService(activity.msgService);
		LogUtil.i("service connected");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.setMsgService(null);
		activity.msgService.removeCallback(null);
	}

}
