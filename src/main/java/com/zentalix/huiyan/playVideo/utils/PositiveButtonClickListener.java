/*
 * Click handler for the dialog's positive button. It dismisses the dialog and clears
 * YDialogUtils.instance, then calls the callback with 0 if notifyOnClick is true, so the callback
 * may be null only when notifyOnClick is false.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.view.View;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;

class PositiveButtonClickListener implements View.OnClickListener {
    final YDialogUtils dialogUtils;
    final boolean notifyOnClick;
    final CallBackInterface callback;

    PositiveButtonClickListener(YDialogUtils dialogUtils, boolean notifyOnClick, CallBackInterface callback) {
        this.dialogUtils = dialogUtils;
        this.notifyOnClick = notifyOnClick;
        this.callback = callback;


    }

    @Override
    public void onClick(View v) {
        this.dialogUtils.dialog.dismiss();
        YDialogUtils.instance = null;
        if (notifyOnClick) {
            // Both buttons pass the same value 0, so a callback shared by both cannot tell which
            // button was pressed.
            callback.callBack(0);
        }
    }
}
