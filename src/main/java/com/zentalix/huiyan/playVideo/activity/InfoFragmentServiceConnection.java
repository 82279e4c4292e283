/*
 * Connects the info fragment to the bound message service. On connect it stores the service,
 * registers the fragment's callback and keeps the action listener used for alarm queries. On
 * disconnect it reverses these steps.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.MsgService;

class InfoFragmentServiceConnection implements ServiceConnection {

	final InfoFragment fragment;

	InfoFragmentServiceConnection(final InfoFragment fragment) {
		this.fragment = fragment;
	} // end constructor

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		fragment.msgService = ((MsgService.MyBinder) service).getService();
		fragment.msgService.setCallback(fragment.mainCallback);
		fragment.mainListeners = fragment.msgService.getMainActionListener();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// AlarmRecordsLoadTask checks this field, so while it is null no further alarm queries are
		// sent.
		fragment.mainListeners = null;
		if (fragment.msgService != null) {
			fragment.msgService.setCallback(null);
		}
	}

}
