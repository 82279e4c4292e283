/*
 * Handles the end time picked on the alarm query screen. The value is stored on the activity and
 * shown on its end button only when no start is set or the end falls strictly after the start;
 * otherwise a toast is shown and the previous end is kept.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

class AlarmEndTimeListener implements DatePickerUtils.OnDatetimeSetListener {
    final AlarmQueryActivity.TimePickerClickListener clickListener;

    AlarmEndTimeListener(AlarmQueryActivity.TimePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDatetimeSet(String endTime, Date endDate) {
        // With no start chosen yet there is nothing to compare, so any end is accepted.
        if (null == clickListener.activity.startDate) {
            clickListener.activity.endTimeButton.setText(endTime);
            clickListener.activity.endDate = endDate;
            clickListener.activity.endTime = endTime;
        } else {
            // Equal times fail the strict check: a start of 10:00 and an end of 10:00 give
            // compareTo 0 and show the toast.
            if (endDate != null && clickListener.activity.startDate != null
                    && endDate.compareTo(clickListener.activity.startDate) > 0) {
                clickListener.activity.endTimeButton.setText(endTime);
                clickListener.activity.endDate = endDate;
                clickListener.activity.endTime = endTime;
            } else {
                String tip = clickListener.activity.getResources().getString(R.string.end_more_start);
                Toast.makeText(clickListener.activity, tip, Toast.LENGTH_LONG).show();
            }
        }
    }
}
