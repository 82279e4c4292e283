/*
 * Connects the camera fragment to the message service. Once bound it stores the service, registers
 * the camera info callback and asks for camera status; on disconnect it calls removeCallback with
 * null.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.utils.MsgService;

class CameraESServiceConnection implements ServiceConnection {
    private final CameraESFragment fragment;

    CameraESServiceConnection(CameraESFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The status request below needs msgService, so the service is assigned and the callback
        // registered before it runs.
        fragment.msgService = ((MsgService.MyBinder) service).getService();
        fragment.msgService.setCallback(fragment.cameraInfoCallback);
        //在服务建立完成后请求摄像机信息数据
        fragment.getCameraStatus();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        fragment.msgService.removeCallback(null);
    }
}
