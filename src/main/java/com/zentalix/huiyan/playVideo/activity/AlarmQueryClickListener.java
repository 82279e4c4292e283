/*
 * Starts the query picked by the activity's requestCode, but only once both ends of the time
 * period are set.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.TextUtils;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

final class AlarmQueryClickListener implements View.OnClickListener {

	AlarmQueryClickListener(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	private final AlarmQueryActivity activity;

	@Override
	public void onClick(View v) {
		// If either time is null or empty, a tip is shown and no query runs.
		if (TextUtils.isEmpty(activity.startTime)
				|| TextUtils.isEmpty(activity.endTime)) {
			ToolUtils.showTip(activity, R.string.tip_select_period);
			return;
		}

		// The listener is kept in the activity's pDialogListener field and passed to whichever
		// query runs.
		activity.pDialogListener = new AlarmQueryDialogListener(this, activity);
		// Code 1 queries alarm records and 4 queries cloud storage. Any other code builds the
		// listener but starts nothing.
		switch (activity.requestCode) {
		case 1:
			activity.queryAlarmRecords(activity.pDialogListener);
			break;
		case 4:
			activity.queryCloudStorage(activity.pDialogListener);
			break;
		}
	}
}
