/*
 * Handler that treats every message as a timeout. If the listener's dialog is still open, it is
 * dismissed and cleared, and a no-response tip is shown on the listener's activity.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.os.Handler;
import android.os.Message;

import com.zentalix.huiyan.playVideo.R;

class PDialogTimeoutHandler extends Handler {
    final PDialogListener pDialogListener;

    PDialogTimeoutHandler(PDialogListener pDialogListener) {
        this.pDialogListener = pDialogListener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.pDialogListener.dialog != null) {
            this.pDialogListener.dialog.dismiss();
            // Setting the field to null makes any later timeout message do nothing, because the
            // check above then fails.
            this.pDialogListener.dialog = null;
            ToolUtils.showTip(this.pDialogListener.activity,
                    R.string.no_response);
        }
    }
}
