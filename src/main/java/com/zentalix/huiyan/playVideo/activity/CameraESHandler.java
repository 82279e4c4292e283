/*
 * Runs camera list work on the handler's thread by message code: 1 refreshes the adapter, 2 asks
 * the fragment for camera status, and 3 ends the pull-to-refresh header.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Handler;
import android.os.Message;

class CameraESHandler extends Handler {
    private final CameraESFragment fragment;

    CameraESHandler(CameraESFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 更新摄像机列表
                fragment.cameraAdapter.notifyDataSetChanged();
                break;

            case 2:
                // 获取摄像机状态
                fragment.getCameraStatus();
                break;

            case 3:
                // 停止正在进行的刷新
                fragment.refreshView.onHeaderRefreshComplete();
                // Drops any other queued code 3 messages so the header completion does not repeat.
                this.removeMessages(3);
                break;

            default:
                // 未知的message
                break;
        }
    }
}
