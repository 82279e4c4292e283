/*
 * Handles a snapshot result. On 0 it shows the saved image as an animated thumbnail, asks the
 * media scanner to index the file and schedules message 4 to hide the thumbnail. Any other result
 * is logged and a failure tip is shown.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class ScreenshotResultListener extends PDialogListener{

	ScreenshotResultListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	private final PlayVideoActivity activity;
	
	@Override
	public void onPostExecute(int result) {
		super.onPostExecute(result);
		if (result == 0) {
			activity.iv_thumbnail.setVisibility(View.VISIBLE);
			// The thumbnail is decoded from screenshotPath at the surface parent's current size,
			// so the path must name the saved file by now.
			activity.iv_thumbnail.setImageBitmap(ToolUtils.getImageThumbnail(activity.screenshotPath,
									activity.surfaceParent.getWidth(), activity.surfaceParent.getHeight()));
			final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.zoom_enter);
			activity.iv_thumbnail.startAnimation(myAnim);
			// The scan broadcast needs a file URI built from that same path for the picture to be
			// indexed.
			Uri uri = Uri.parse("file://" + activity.screenshotPath);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			activity.sendBroadcast(intent);
			// hide the thumbnail shortly after
			activity.mHandler.sendEmptyMessageDelayed(4, Constants.DELAYED_TIME_300);
		} else {
			LogUtil.i("aaaaaaaaa cut  result : " + result);
			ToolUtils.showTip(activity, R.string.snapshot_fail);
		}
	}
}
