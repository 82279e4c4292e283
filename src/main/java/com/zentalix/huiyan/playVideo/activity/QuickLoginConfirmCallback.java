/*
 * Completes a quick login confirmed over mobile data. It sets the same fixed account and password
 * literals as the Wi-Fi path and calls login, ignoring result.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;

class QuickLoginConfirmCallback implements CallBackInterface {

    final QuickLoginClickListener owner;

    QuickLoginConfirmCallback(final QuickLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void callBack(int result) {
        owner.activity.account = "YOUR_ACCOUNT";
        owner.activity.password = "YOUR_PASSWORD";
        owner.activity.login();
    }
}
