/*
 * Handler that keeps a reference to its view; handleMessage switches on msg.what and takes no
 * action in either branch.
 */
package com.zentalix.huiyan.playVideo.nogl;

import android.os.Handler;
import android.os.Message;

class RenderHandler extends Handler {

    final BaseSurfaceView view;

    RenderHandler(BaseSurfaceView view) {
        super();
        this.view = view;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            default:
                break;
        }
    }
}
