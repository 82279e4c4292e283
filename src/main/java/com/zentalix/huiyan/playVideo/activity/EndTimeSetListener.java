/*
 * Accepts an end date-time picked on the history screen only if no start date is set yet or the
 * new date is strictly after the start. An accepted pick sets the end button text, endDate and
 * endTimeText on HistoryVideoActivity together. Otherwise a long toast shows the end_more_start
 * message.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

class EndTimeSetListener implements DatePickerUtils.OnDatetimeSetListener {
  final HistoryVideoActivity.TimePickerClickListener owner;

  EndTimeSetListener(HistoryVideoActivity.TimePickerClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDatetimeSet(String txt, Date date) {
    if (owner.historyActivity.startDate == null) {
      owner.historyActivity.endTimeButton.setText(txt);
      owner.historyActivity.endDate = date;
      owner.historyActivity.endTimeText = txt;
    } else if (date != null && owner.historyActivity.startDate != null && date.compareTo(owner.historyActivity.startDate) > 0) {
      owner.historyActivity.endTimeButton.setText(txt);
      owner.historyActivity.endDate = date;
      owner.historyActivity.endTimeText = txt;
    } else {
      String msg = owner.historyActivity.getResources().getString(R.string.end_more_start);
      Toast.makeText(owner.historyActivity, msg, Toast.LENGTH_LONG).show();
    }
  }
}
