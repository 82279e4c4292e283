/*
 * Binds the alarm query activity to the message service. On connect it stores the service,
 * registers the activity's callback and fetches the action listeners; on disconnect it drops the
 * listeners and unregisters the callback.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.MsgService;

class AlarmServiceConnection implements ServiceConnection {
    private final AlarmQueryActivity activity;

    AlarmServiceConnection(AlarmQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.msgService = ((MsgService.MyBinder) service).getService();
        activity.msgService.setCallback(activity.mainCallback);
        activity.mainListeners = activity.msgService.getMainActionListener();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.mainListeners = null;
        // msgService is only assigned on connect, so it is checked before use.
        if (activity.msgService != null) {
            activity.msgService.setCallback(null);
        }
    }
}
