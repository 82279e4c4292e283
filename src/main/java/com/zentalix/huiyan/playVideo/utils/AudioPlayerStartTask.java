/*
 * Runnable that starts playback on the AudioTrack held by the given AudioPlayer, then sets both
 * stereo channels to full volume.
 */
package com.zentalix.huiyan.playVideo.utils;

class AudioPlayerStartTask implements Runnable {
    final AudioPlayer audioPlayer;

    AudioPlayerStartTask(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void run() {
        audioPlayer.audioTrack.play();
        audioPlayer.audioTrack.setStereoVolume(1.0f, 1.0f);
    }
}
