package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.model.DeviceNodeInfo;

/**
 * Requests the next page of the current node, or ends the footer refresh when there is no more.
 */
class LoadMoreRunnable implements Runnable {
    private final CameraFragment fragment;

    LoadMoreRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DeviceNodeInfo info = fragment.nodeStack.peek();
        // More pages are fetched only when the node's total exceeds 20; the page after the
        // refreshCount pages already loaded past the first is asked for.
        if (info.getTotal() > 20) {
            fragment.stackAction = 0;
            fragment.getSubNode(info.getParent(), fragment.refreshCount + 1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }

}
