/*
 * Opens one camera from the list. An online camera starts PlayDemoVodActivity with its id, name
 * and cid, and with is_live set to true. An offline camera only shows the camera_offline tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

class CameraItemClickListener implements View.OnClickListener {
	final IseeActivity.CameraAdapter adapter;
	final CameraInfo camera;

	CameraItemClickListener(final IseeActivity.CameraAdapter adapter,
			final CameraInfo camera) {
		this.adapter = adapter;
		this.camera = camera;
	}// end constructor

	@Override
	public void onClick(View view) {
		if (camera.isOnline()) {
			Intent intent = new Intent(adapter.activity,
					PlayDemoVodActivity.class);
			// The play screen is given both id and cid, the same pair that IseeCameraInfoCallback
			// uses to match status entries to listed cameras.
			intent.putExtra("ipc_id", camera.getId());
			intent.putExtra("ipc_name", camera.getName());
			intent.putExtra("ipc_cid", camera.getCid());
			intent.putExtra("is_live", true);

			LogUtil.i("id : " + camera.getId() + " cid : " + camera.getCid() + " name : " + camera.getName());

			adapter.activity.startActivity(intent);
		} else {
			ToolUtils.showTip(adapter.activity,
					R.string.camera_offline);
		}
	}// end onClick
}
