package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class ScreenshotResultListener extends PDialogListener{

	ScreenshotResultListener(PlayVideoActivity activity) {
		this.activity4 = activity;
	}

	private final PlayVideoActivity activity4;
	
	@Override
	public void onPostExecute(int result) {
		super.onPostExecute(result);
		// Result 0 means the snapshot was taken. Any other value only logs and shows a failure
		// tip.
		if (result == 0) {
			activity4.iv_thumbnail.setVisibility(View.VISIBLE);
			// The thumbnail is decoded to fit the current size of the surface parent.
			activity4.iv_thumbnail.setImageBitmap(ToolUtils.getImageThumbnail(activity4.screenshotPath,
									activity4.surfaceParent.getWidth(), activity4.surfaceParent.getHeight()));
			final Animation myAnim = AnimationUtils.loadAnimation(activity4, R.anim.zoom_enter);
			activity4.iv_thumbnail.startAnimation(myAnim);
			// The media scanner broadcast adds the new image file to the media store so galleries
			// can list it.
			Uri uri = Uri.parse("file://" + activity4.screenshotPath);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			activity4.sendBroadcast(intent);
			// hide the thumbnail shortly after
			activity4.mHandler.sendEmptyMessageDelayed(4, 300);
		} else {
			LogUtil.i("aaaaaaaaa cut  result : " + result);
			ToolUtils.showTip(activity4, R.string.snapshot_fail);
		}
	}
}
