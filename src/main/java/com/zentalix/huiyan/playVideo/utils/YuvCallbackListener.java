/*
 * Receives each decoded frame from TGClientSDK and routes it by type. Audio frames go to the
 * shared AudioPlayer, and all other frames go to the surface view's renderer. The first frame that
 * arrives while isPlaying is false posts a task to the PlayVideoUtil handler, and that task calls
 * hideLoading.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.util.Log;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

class YuvCallbackListener implements TGClientSDK.YuvCallBack {
    final PlayVideoUtil playVideoUtil;

    YuvCallbackListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onYuvCallback(int playHandle,
                              byte[] yuvData, int yuvDataSize,  //返回数据 ,和数据大小
                              int nPlayID,
                              int payloadType,
                              int sampleRate,
                              int imgWidth, //宽
                              int imgHeight, //高
                              long ntimestamp,
                              int ntag ) {

        Log.e("aaaaaaaaaaaaaaaaaaaaaa", "bbbbbbbbbbbbbbbbbbbb播放");
        // The static size fields are written before the type check, so audio frames overwrite them
        // too.
        PlayVideoUtil.imgWidth = imgWidth;
        PlayVideoUtil.imgHeight = imgHeight;
        if (!PlayVideoUtil.isPlaying) {

            PlayVideoUtil.isPlaying = true;
            this.playVideoUtil.handler.post(new YuvPlayRunnable(this));
        }
        // Audio frames reuse the image parameters: getAudioPlayer receives sampleRate, imgHeight
        // and imgWidth, and yuvData holds the samples. Audio never reaches the renderer, and it is
        // dropped when soundSwitcherOn is false.
        if (payloadType == 4 && nPlayID == 101) {
            if (PlayVideoUtil.soundSwitcherOn) {
                AudioPlayer audioPlayer = AudioPlayer.getAudioPlayer(
                        sampleRate, imgHeight, imgWidth);
                audioPlayer.queueInputBuffer(yuvData, yuvDataSize);
            }
            return;
        }

        this.playVideoUtil.surfaceView.getMyRenderer().update(yuvData,
                imgWidth, imgHeight, yuvDataSize);
    }


}
