package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

/**
 * Accepts a picked end time only if it stays strictly after any chosen start time.
 */
class AlarmEndTimeListener implements DatePickerUtils.OnDatetimeSetListener {
    final AlarmQueryActivity.TimePickerClickListener holder;

    AlarmEndTimeListener(AlarmQueryActivity.TimePickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDatetimeSet(String endTime, Date endDate) {
        // With no start date chosen yet, any end is accepted, including a null date.
        if (null == holder.activity.startDate) {
            holder.activity.endTimeButton.setText(endTime);
            holder.activity.endDate = endDate;
            holder.activity.endTime = endTime;
        } else {
            // Equal times are rejected. A null endDate also falls through to the end_more_start
            // tip and leaves the previous end unchanged.
            if (endDate != null && holder.activity.startDate != null
                    && endDate.compareTo(holder.activity.startDate) > 0) {
                holder.activity.endTimeButton.setText(endTime);
                holder.activity.endDate = endDate;
                holder.activity.endTime = endTime;
            } else {
                String tip = holder.activity.getResources().getString(R.string.end_more_start);
                Toast.makeText(holder.activity, tip, Toast.LENGTH_LONG).show();
            }
        }
    }
}
