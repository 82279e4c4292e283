/*
 * Back button for the alarm query screen: it sets RESULT_CANCELED as the result, then finishes the
 * activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;
import android.view.View;

// 返回
class AlarmQueryBackListener implements View.OnClickListener {

	final AlarmQueryActivity activity;

	AlarmQueryBackListener(final AlarmQueryActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onClick(View v) {
		// Must come before finish, because the result is delivered when the activity finishes.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	} // end method onClick

}
