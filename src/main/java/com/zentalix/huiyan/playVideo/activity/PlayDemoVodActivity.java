/*
 * Demo variant of the player that plays a TS stream from the address and port returned by
 * ESListUtils.getTS(), and hides the history button. It sets playtype to PLAYDEMOSTREAM before the
 * parent onCreate runs, so the parent's startPlay path posts handler message 10. It also registers
 * itself as the OnPlaybackListeners callback, whose onPlayback starts the stream. On exit,
 * snapshot requests send play type 2 and report to PlayDemoFinishListener.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Bundle;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.InitStreamParams;
import com.zentalix.huiyan.playVideo.model.TS;
import com.zentalix.huiyan.playVideo.request.SnapshotRequest;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.ESListUtils;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

public class PlayDemoVodActivity extends PlayVideoActivity implements PlayVideoActivity.OnPlaybackListeners {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which calls startPlay and doplay; set any later, doplay
		// would see the default real-time type and post message 2 instead.
		playtype = Constants.PLAYDEMOSTREAM;
		super.onCreate(savedInstanceState);
		btn_history_video.setVisibility(View.GONE);
		setPlaybackCallback(this);//保存回调接口
	}
	
		/**
		 * Builds the stream only when the network is up and then posts message 3 after the delay.
		 * When offline it cancels any pending message 3, marks playback stopped and shows the
		 * network error text.
		 */
		private void playTsStream(String path,short port,int cid,long nid) {
			if (ToolUtils.isNetworkAvailable(this)) {
				InitStreamParams initParams = new InitStreamParams();
				initParams.setActivity(this);
				initParams.setSurface(surfaceView);
				initParams.setImageControl(imageControl);
				initParams.setTextview(tv_videoStatus);
				initParams.setLoadng(iv_loading);
				initParams.setLoadText(tv_loadText);
				initParams.setWhatStream(3);
				initParams.setUserid("");
				initParams.setNid(String.valueOf(nid));
				initParams.setCid(cid);
		        initParams.setType(3);
		        initParams.setStarttime("");
		        initParams.setEndtime("");
		        initParams.setFileId(0);
		        initParams.setTsIP(path);
				initParams.setTsPort(port);
				PlayVideoUtil.getInstance().init(initParams, 
						new PlayDemoCallBack(this),Constants.PLAYDEMOSTREAM);
				
				mHandler.sendEmptyMessageDelayed(3,Constants.DELAYED_TIME_1000);
			} else {
				mHandler.removeMessages(3);
				isPlaying = false;
				cb_menu_play.setChecked(false);
				tv_loadText.setVisibility(View.GONE);
				iv_loading.setVisibility(View.GONE);
				tv_videoStatus.setText(getString(R.string.family_networkconnent));
				tv_videoStatus.setVisibility(View.VISIBLE);
			}
		}

	@Override
	public void getLastFrame() {
		// Both PlayVideoUtil's static flag and this activity's flag must be set for a snapshot to
		// be taken; otherwise the activity finishes at once.
		if (PlayVideoUtil.isPlaying&&isPlaying) {
			String imgDir =  ToolUtils.getSDPath(this) + "/zentalix/TGScreenshot";
			// The name is ipcId and cid joined by "_", e.g. ipcId 12 and cid 3 give "12_3.jpg",
			// so each camera and channel reuses one path of its own.
			String file_template = ipcId + "";
			file_template += "_" + cid;
			
			screenshotPath = imgDir + "/" + file_template + ".jpg";
			
			LogUtil.i("screenshotPath : " + screenshotPath);
			SnapshotRequest snapRequest = new SnapshotRequest();
			snapRequest.setFullFileName(screenshotPath);
			if (playtype == Constants.PLAYDEMOSTREAM) {
				snapRequest.setPlayType(2);
			} else {
				snapRequest.setPlayType(playtype);
			}
			PersonManager.getPersonManager().doSnapshot(snapRequest, new PlayDemoFinishListener(this));
		} else {
			finish();
		}
	}
	
	@Override
	public void onPlayback() {
		TS ts = ESListUtils.getTS();
		String addr = ts.getTip();
		// The port arrives as a string, and Integer.valueOf throws NumberFormatException if it is
		// not numeric.
		short port = Integer.valueOf(ts.getTsp()).shortValue();
		playTsStream(addr,port,cid,ipcId);
	}
	
}
