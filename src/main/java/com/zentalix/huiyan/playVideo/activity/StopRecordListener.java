/*
 * Completes a stop-record request. On 0 it clears the recording flag and both controls, stops and
 * resets the timer, registers the video in MediaStore and asks the scanner to index it. Otherwise
 * it resets the record state and shows an error tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class StopRecordListener extends PDialogListener{

	StopRecordListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;
	
	@Override
	public void onPostExecute(int result) {
		// Unlike StartRecordListener, this method does not call the superclass onPostExecute.
		if (result == 0) {
			activity.isRecording = false;
			activity.cb_record_video_portrait.setChecked(activity.isRecording);
			activity.cb_menu_record_video.setChecked(activity.isRecording);
			// stop updating the record time display
			activity.mHandler.removeMessages(6);
			activity.tv_record_time.setVisibility(View.GONE);
			activity.tv_record_time.setText(ToolUtils.formatTime(0L));
			// Three values: MIME type, DATE_ADDED in seconds (milliseconds divided by 1000) and
			// the file path taken from videoFilePath.
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Video.Media.MIME_TYPE, "video/mpeg4");
			values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
			values.put(MediaStore.Video.Media.DATA, activity.videoFilePath);
			ContentResolver contentResolver = activity.getContentResolver();
			Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			// The scan intent carries the content URI returned by insert, which ContentResolver
			// returns as null when the insert fails.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			activity.sendBroadcast(intent);
		} else {
			activity.resetRecordVideo();
			ToolUtils.showTip(activity, R.string.record_error);
		}
	}
}
