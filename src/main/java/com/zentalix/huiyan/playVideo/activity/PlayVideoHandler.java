/*
 * Runs PlayVideoActivity's timed UI work for message codes sent through activity.mHandler. The
 * codes cover toggling the bottom menu, starting the stream, a repeating traffic and progress
 * refresh and hiding the snapshot thumbnail. They also run a repeating record timer, stop talk
 * audio and call the playback callback. Messages 3 and 6 re-post themselves, so each loop runs
 * until its pending messages are removed.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.AudioEncoderUtils;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

import java.text.DecimalFormat;

final class PlayVideoHandler extends Handler {

	PlayVideoHandler(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // toggle the bottom menu
			if (activity.bottomMenuLayout.getVisibility() == View.VISIBLE) {
				activity.bottomMenuLayout.setVisibility(View.GONE);
				// Removing pending 1s cancels the auto-hide queued when the menu was shown, so a
				// late timeout cannot reopen it.
				activity.mHandler.removeMessages(1);
			} else {
				activity.bottomMenuLayout.setVisibility(View.VISIBLE);
				activity.mHandler.sendEmptyMessageDelayed(
						1, Constants.DELAYED_TIME_5000);
			}
			break;
		case 2: // start playing
			int loginHandle = PersonManager.getPersonManager().getLoginHandle();
			// A handle of -1 means not logged in. The stream is then skipped, but the refresh loop
			// still starts.
			if (loginHandle != -1) {
				activity.startStreamPlayback(loginHandle, String.valueOf(activity.ipcId), activity.cid);
			}
			activity.mHandler.sendEmptyMessageDelayed(
					3, Constants.DELAYED_TIME_1000);
			break;
		case 4: // hide the snapshot thumbnail
			activity.iv_thumbnail.setVisibility(View.GONE);
			break;
		case 3: // refresh traffic and progress every second
			if (PlayVideoActivity.isPlaying) {
				long currentTotalBytes = ToolUtils
						.getTotalBytes(BaseActivity.getActivity());
				// Bytes since the last tick divided by 1024. For example, a 51200-byte difference
				// gives 50.00 with the ##0.00 pattern.
				double speed = (currentTotalBytes - activity.lastTotalBytes)/1024D;			
				DecimalFormat speedFormat=new DecimalFormat("##0.00"); 
				String speedText = speedFormat.format(speed);				
				activity.tv_menu_traffic.setText(activity.getString(
						R.string.internet_speed, speedText
				));
				activity.lastTotalBytes = currentTotalBytes;

				int fileTime = PlayVideoUtil.getInstance().fileTime;
				activity.tv_menu_progress_end.setText(ToolUtils
						.formatTime(fileTime));
				// The bar's max and position use the same units as fileTime and playTime, and
				// PlaySeekBarListener turns them into a percentage.
				activity.sb_menu_progress.setMax(fileTime);
				int curTime =  PlayVideoUtil.getInstance().playTime;
				activity.tv_menu_progress_start
						.setText(ToolUtils
								.formatTime(curTime));
				activity.sb_menu_progress
						.setProgress(curTime);
			}
			// Re-posted even when not playing, so the loop keeps ticking.
			activity.mHandler.sendEmptyMessageDelayed(
					3, Constants.DELAYED_TIME_1000);
			break;
		case 6: { // update the record time display
			// Elapsed milliseconds since recordStartTime, which StartRecordListener sets. The loop
			// stops when StopRecordListener removes message 6.
			activity.recordEndTime = System.currentTimeMillis();
			activity.tv_record_time.setText(ToolUtils.formatTime(activity.recordEndTime
					- activity.recordStartTime));
			activity.mHandler.sendEmptyMessageDelayed(
					6, Constants.DELAYED_TIME_1000);
			break;
		}
		case 10:
			activity.callback.onPlayback();
			break;
		case 9: // stop talk recording
			AudioEncoderUtils.getAudioEncoderUtilsInstance(activity).stopRecordAudio();
			break;
		}
	}
}
