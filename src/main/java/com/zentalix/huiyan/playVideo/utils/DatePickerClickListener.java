/*
 * Click handler for the date picker dialog's buttons. Cancel and confirm both dismiss the shared
 * static dialog, and confirm also marks the picker as confirmed.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.view.View;

import com.zentalix.huiyan.playVideo.R;

class DatePickerClickListener implements View.OnClickListener {
    final DatePickerUtils datePicker;

    DatePickerClickListener(DatePickerUtils datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_set_time_cancel:

                DatePickerUtils.dialog.dismiss();
                break;
            case R.id.btn_dialog_set_time_confirm:
                // The flag is set before the dialog is dismissed. Cancel leaves the flag
                // unchanged, so it keeps whatever value it had before.
                this.datePicker.confirmed = true;
                DatePickerUtils.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
