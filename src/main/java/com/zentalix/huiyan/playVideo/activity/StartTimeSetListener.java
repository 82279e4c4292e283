/*
 * Accepts a start date-time picked on the history screen only if no end date is set yet or the new
 * date is strictly before the end. An accepted pick sets the start button text, startDate and
 * startTimeText on HistoryVideoActivity together. Otherwise a long toast shows the start_less_end
 * message.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.Toast;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;

import java.util.Date;

class StartTimeSetListener implements DatePickerUtils.OnDatetimeSetListener {
  final HistoryVideoActivity.TimePickerClickListener owner;

  StartTimeSetListener(HistoryVideoActivity.TimePickerClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDatetimeSet(String txt, Date date) {
    if (owner.historyActivity.endDate == null) {
      owner.historyActivity.startTimeButton.setText(txt);
      owner.historyActivity.startDate = date;
      owner.historyActivity.startTimeText = txt;
    } else if (date != null && owner.historyActivity.endDate != null && date.compareTo(owner.historyActivity.endDate) < 0) {
      owner.historyActivity.startTimeButton.setText(txt);
      owner.historyActivity.startDate = date;
      owner.historyActivity.startTimeText = txt;
    } else {
      String msg = owner.historyActivity.getResources().getString(R.string.start_less_end);
      Toast.makeText(owner.historyActivity, msg, Toast.LENGTH_LONG).show();
    }
  }
}
