/*
 * Handles the start time picked on the alarm query screen, mirroring the end time listener. A
 * start is stored and shown only when no end is set or it falls strictly before the end; otherwise
 * a toast is shown and the old start stays.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

class AlarmStartTimeListener implements DatePickerUtils.OnDatetimeSetListener {
    private final AlarmQueryActivity.TimePickerClickListener clickListener;

    AlarmStartTimeListener(AlarmQueryActivity.TimePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDatetimeSet(String startTime, Date startDate) {
        // No end chosen yet, so any start is accepted without comparison.
        if (null == clickListener.activity.endDate) {
            clickListener.activity.startTimeButton.setText(startTime);
            clickListener.activity.startDate = startDate;
            clickListener.activity.startTime = startTime;
        } else {
            // The start must be strictly earlier: an equal time gives compareTo 0 and is rejected
            // with the toast, leaving startDate and startTime unchanged.
            if (startDate != null && clickListener.activity.endDate != null
                    && startDate.compareTo(clickListener.activity.endDate) < 0) {
                clickListener.activity.startTimeButton.setText(startTime);
                clickListener.activity.startDate = startDate;
                clickListener.activity.startTime = startTime;
            } else {
                String tip = clickListener.activity.getResources().getString(R.string.start_less_end);
                Toast.makeText(clickListener.activity, tip, Toast.LENGTH_LONG).show();
            }
        }
    }

}
