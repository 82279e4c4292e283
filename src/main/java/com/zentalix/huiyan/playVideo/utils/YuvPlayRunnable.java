/*
 * Runnable posted on the first decoded frame. It calls hideLoading on the PlayVideoUtil reached
 * through its listener.
 */
package com.zentalix.huiyan.playVideo.utils;

class YuvPlayRunnable implements Runnable {
    final YuvCallbackListener callbackListener;

    YuvPlayRunnable(YuvCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void run() {
        this.callbackListener.playVideoUtil.hideLoading();

    }
}
