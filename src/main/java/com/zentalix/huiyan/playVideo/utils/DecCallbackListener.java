/*
 * Decode callback tied to a PlayVideoUtil. It takes each decoded media buffer from TGClientSDK and
 * does nothing with it, because onDecCallback has an empty body.
 */
package com.zentalix.huiyan.playVideo.utils;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

class DecCallbackListener implements TGClientSDK.DecCallBack {
    final PlayVideoUtil playVideoUtil;

    DecCallbackListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onDecCallback(int mediaHandle, byte[] data, int dataSize,
                              int offset, int mediaType, int media, int sampleRate, int sampleSize,
                              long pts, int frameType) {
    }

}
