/*
 * CallBackInterface for PlayDemoVodActivity whose callBack ignores the error code it receives.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;

final class PlayDemoCallBack implements CallBackInterface {

	PlayDemoCallBack(PlayDemoVodActivity activity) {
		this.activity = activity;
	}

	private final PlayDemoVodActivity activity;

	@Override
	public void callBack(int errorCode) {
	}
}
