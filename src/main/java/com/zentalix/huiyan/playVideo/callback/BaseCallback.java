/*
 * Error hook shared by the camera, device tree, login and main callback interfaces.
 */
package com.zentalix.huiyan.playVideo.callback;

public interface BaseCallback {
    void onError(int errorCode);
}
