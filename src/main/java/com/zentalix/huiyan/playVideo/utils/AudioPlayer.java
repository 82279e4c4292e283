/*
 * Plays PCM audio from the video stream through one shared AudioTrack per sample format.
 * getAudioPlayer returns or replaces the singleton, and the constructor builds the track and a
 * dedicated HandlerThread. Every start, write and stop is posted to that thread's looper, so they
 * run one at a time in the order posted.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * 描述 ：播放视频中的PCM音频。AudioTrack在自己的HandlerThread上启动、写入和停止
 */
public class AudioPlayer {

	private static AudioPlayer instance;

	/** Both are set to null by AudioPlayerStopTask. */
	AudioTrack audioTrack;
	HandlerThread handlerThread;
	private Handler handler;

	/**
	 * The format the track was built for. getAudioPlayer compares these values to decide whether
	 * this player can be reused.
	 */
	private int sampleRate;
	private int channels;
	private int bits;

	/**
	 * Returns the player for this format. A player made for another format is stopped and a new
	 * one is made.
	 * 
	 * @param sampleRate 采样率
	 * @param channels 声道数，2为立体声，其它为单声道
	 * @param bits 采样位数，8为8位，其它为16位
	 */
	public static synchronized AudioPlayer getAudioPlayer(int sampleRate,
			int channels, int bits) {
		if (instance != null
				&& (instance.sampleRate != sampleRate
						|| instance.channels != channels || instance.bits != bits)) {
			// The stop task joins the old player's queue behind any writes already posted, so it
			// runs after them on that player's thread.
			instance.handler.post(new AudioPlayerStopTask(instance));
			instance = null;
		}
		if (instance == null) {
			instance = new AudioPlayer(sampleRate, channels, bits);
		}
		return instance;
	}

	private AudioPlayer(int sampleRate, int channels, int bits) {
		this.sampleRate = sampleRate;
		this.channels = channels;
		this.bits = bits;
		// For example, channels 2 gives stereo while 1 or any other count gives mono. Bits 8 gives
		// 8-bit PCM, and 16 or any other value gives 16-bit.
		int channelConfig = (channels == 2) ? AudioFormat.CHANNEL_OUT_STEREO
				: AudioFormat.CHANNEL_OUT_MONO;
		int audioFormat = (bits == 8) ? AudioFormat.ENCODING_PCM_8BIT
				: AudioFormat.ENCODING_PCM_16BIT;
		// The smallest buffer the platform allows for this rate, channel layout and encoding is
		// used for streaming mode.
		int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
				channelConfig, audioFormat);
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
				channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);

		handlerThread = new HandlerThread("AudioPlayer");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		// The start task is queued before any write can be posted, so it always runs first on the
		// audio thread.
		handler.post(new AudioPlayerStartTask(this));
	}

	/**
	 * 描述 ：把一段PCM数据排入播放线程
	 * 
	 * @param data PCM数据，会被复制，调用者可以重用
	 * @param size 数据长度
	 */
	public void queueInputBuffer(byte[] data, int size) {
		// Only the first size bytes are copied. If size is larger than data.length, arraycopy
		// throws on the caller's thread.
		byte[] buffer = new byte[size];
		System.arraycopy(data, 0, buffer, 0, size);
		handler.post(new WriteTask(buffer));
	}

	private class WriteTask implements Runnable {
		private final byte[] buffer;

		WriteTask(byte[] buffer) {
			this.buffer = buffer;
		}

		@Override
		public void run() {
			// The track is null once AudioPlayerStopTask has run.
			if (audioTrack != null) {
				audioTrack.write(buffer, 0, buffer.length);
			}
		}
	}
}
