/*
 * Dispatches device tree messages on the handler's thread: code 1 rebuilds the tree from msg.arg1,
 * code 2 ends the footer refresh, and other codes are ignored.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Handler;
import android.os.Message;

class DeviceTreeHandler extends Handler {
    private final CameraFragment fragment;

    DeviceTreeHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 成功获取子节点后，对树进行刷新
                fragment.updateDeviceTree(msg.arg1);
                break;
            case 2:
                // 刷新篇末时
                fragment.refreshView.onFooterRefreshComplete();
                break;
            default:
                break;

        }
    }
}
