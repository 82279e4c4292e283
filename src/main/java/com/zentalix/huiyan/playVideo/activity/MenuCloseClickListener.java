/*
 * Close button of the main screen's popup menu; it only dismisses the popup window.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuCloseClickListener(final MainActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		activity.popWindow.dismiss();
	}
}
