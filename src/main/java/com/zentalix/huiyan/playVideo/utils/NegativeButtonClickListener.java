/*
 * Click handler for the dialog's negative button. It dismisses the YDialogUtils dialog and clears
 * the static instance, then calls the callback with 0 when notifyOnClick is set.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.view.View;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;

class NegativeButtonClickListener implements View.OnClickListener {
    final YDialogUtils dialogUtils;
    final boolean notifyOnClick;
    final CallBackInterface callback;

    NegativeButtonClickListener(YDialogUtils dialogUtils, boolean notifyOnClick, CallBackInterface callback) {
        this.dialogUtils = dialogUtils;
        this.notifyOnClick = notifyOnClick;
        this.callback = callback;


    }


    @Override
    public void onClick(View v) {
        this.dialogUtils.dialog.dismiss();
        // The instance is cleared on every click, so the static reference no longer points at this
        // closed helper.
        YDialogUtils.instance = null;
        if (notifyOnClick) {
            callback.callBack(0);
        }
    }
}
