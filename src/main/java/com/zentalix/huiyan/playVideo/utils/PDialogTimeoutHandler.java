package com.zentalix.huiyan.playVideo.utils;

import android.os.Handler;
import android.os.Message;

import com.zentalix.huiyan.playVideo.R;

class PDialogTimeoutHandler extends Handler {
    final PDialogListener callbackListener;

    PDialogTimeoutHandler(PDialogListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Acts only while the dialog is still set. Nulling it makes a repeated timeout message
        // dismiss nothing and show no second tip.
        if (this.callbackListener.dialog != null) {
            this.callbackListener.dialog.dismiss();
            this.callbackListener.dialog = null;
            ToolUtils.showTip(this.callbackListener.activity,
                    R.string.no_response);
        }
    }
}
