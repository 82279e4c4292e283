package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

/**
 * Accepts a picked start time only if it stays strictly before any chosen end time.
 */
class AlarmStartTimeListener implements DatePickerUtils.OnDatetimeSetListener {
    private final AlarmQueryActivity.TimePickerClickListener holder;

    AlarmStartTimeListener(AlarmQueryActivity.TimePickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDatetimeSet(String startTime, Date startDate) {
        // With no end date chosen yet, any start is accepted, including a null date.
        if (null == holder.activity.endDate) {
            holder.activity.startTimeButton.setText(startTime);
            holder.activity.startDate = startDate;
            holder.activity.startTime = startTime;
        } else {
            // Equal times are rejected. For example, start 10:00 with end 10:00 shows the
            // start_less_end tip and keeps the previous start.
            if (startDate != null && holder.activity.endDate != null
                    && startDate.compareTo(holder.activity.endDate) < 0) {
                holder.activity.startTimeButton.setText(startTime);
                holder.activity.startDate = startDate;
                holder.activity.startTime = startTime;
            } else {
                String tip = holder.activity.getResources().getString(R.string.start_less_end);
                Toast.makeText(holder.activity, tip, Toast.LENGTH_LONG).show();
            }
        }
    }

}
