/*
 * Dialog listener that passes the task result to the owning PlayVideoUtil's callback and does
 * nothing when that callback is null.
 */
package com.zentalix.huiyan.playVideo.utils;

class PlayVideoNullSafeListener extends PDialogListener {

    final PlayVideoUtil playVideoUtil;

    PlayVideoNullSafeListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;

    }

    @Override
    public void onPostExecute(int result) {
        if (this.playVideoUtil.callback != null) {
            this.playVideoUtil.callback.callBack(result);
        }

    }
}
