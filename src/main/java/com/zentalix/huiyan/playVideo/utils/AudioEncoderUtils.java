/*
 * Singleton that records the microphone to an AAC file while the talk button is held.
 * startRecordAudio creates the folder and a time-stamped file and starts a MediaRecorder.
 * stopRecordAudio stops and releases it. A non-null mediaRecorder marks a recording in progress,
 * so the two calls are meant to alternate.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 ：按住说话时录制麦克风声音，编码为AAC文件，保存在录像文件夹中
 */
public class AudioEncoderUtils {

	private static AudioEncoderUtils instance;
	private Context context;
	private MediaRecorder mediaRecorder;
	/** 当前录音文件 */
	private String audioFilePath;

	private AudioEncoderUtils(Context context) {
		// The application context is kept, so the singleton holds no reference to an activity.
		this.context = context.getApplicationContext();
	}

	public static AudioEncoderUtils getAudioEncoderUtilsInstance(Context context) {
		if (instance == null) {
			instance = new AudioEncoderUtils(context);
		}
		return instance;
	}

	/**
	 * 描述 ：开始录音，正在录音时不重复开始
	 */
	public void startRecordAudio() {
		if (mediaRecorder != null) {
			return;
		}
		ToolUtils.mkDirs(context, "/zentalix/TGRecord");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		// A start at 14:05:09 gives a file name ending in 140509, followed by
		// Constants.AUDIO_SUFFIX, under getSDPath plus /zentalix/TGRecord.
		audioFilePath = ToolUtils.getSDPath(context) + "/zentalix/TGRecord/"
				+ formatter.format(new Date()) + Constants.AUDIO_SUFFIX;

		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setOutputFile(audioFilePath);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			LogUtil.e("AudioEncoderUtils", "prepare failed: " + e.getMessage());
			// Releasing and clearing the recorder lets the next startRecordAudio call try again.
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	/**
	 * 描述 ：结束录音。录音太短没有数据时，stop抛出异常，删除空文件
	 */
	public void stopRecordAudio() {
		if (mediaRecorder == null) {
			return;
		}
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			ToolUtils.deleteFile(new File(audioFilePath));
		}
		// Release runs whether or not stop succeeded. Clearing the field allows a new start.
		mediaRecorder.release();
		mediaRecorder = null;
	}
}
