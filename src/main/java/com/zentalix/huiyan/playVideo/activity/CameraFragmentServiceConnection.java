/*
 * Connects the device tree fragment to the message service. On connect it stores the service and
 * registers the device tree callback; on disconnect it calls removeCallback with null.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.MsgService;

class CameraFragmentServiceConnection implements ServiceConnection {
    private final CameraFragment fragment;

    CameraFragmentServiceConnection(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        fragment.msgService = ((MsgService.MyBinder) service).getService();
        // Device tree replies are delivered to the fragment through this callback once it is set.
        fragment.msgService.setCallback(fragment.deviceTreeCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        fragment.msgService.removeCallback(null);
    }
}
