/*
 * Callback handed to live playback. It turns an error code into a change on PlayVideoActivity's
 * video area, through ToolUtils.showBlackBG with the activity's status text view and surface.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class RealPlayErrorCallBack implements CallBackInterface {

	RealPlayErrorCallBack(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;
	
	@Override
	public void callBack(int errorCode) {
		// Only error code -7 is handled, by covering the surface with a black background. Other
		// codes are ignored.
		if (errorCode == -7) {
			// The literal es_not_exist is set as the status text exactly as written.
			ToolUtils.showBlackBG(activity.tv_videoStatus, activity.surfaceView, "es_not_exist");
		}
	}
}
