/*
 * Handler callback for the alarm query screen. It returns true for every message, marking it
 * handled without acting on it.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Handler;
import android.os.Message;

final class AlarmQueryHandlerCallback implements Handler.Callback {

	AlarmQueryHandlerCallback(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	private final AlarmQueryActivity activity;

	@Override
	public boolean handleMessage(Message msg) {
		return true;
	}
}
