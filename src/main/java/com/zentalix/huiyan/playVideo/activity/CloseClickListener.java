/*
 * Closes the camera list screen by finishing the IseeActivity it was built with.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final IseeActivity activity;

	CloseClickListener(final IseeActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
