/*
 * Runnable that tears down an AudioPlayer: it stops and releases the AudioTrack, then quits the
 * handler thread's looper, and sets both fields to null.
 */
package com.zentalix.huiyan.playVideo.utils;

class AudioPlayerStopTask implements Runnable {
    final AudioPlayer audioPlayer;

    AudioPlayerStopTask(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void run() {
        audioPlayer.audioTrack.stop();
        audioPlayer.audioTrack.release();
        audioPlayer.audioTrack = null;
        audioPlayer.handlerThread.getLooper().quit();
        audioPlayer.handlerThread = null;
    }
}
