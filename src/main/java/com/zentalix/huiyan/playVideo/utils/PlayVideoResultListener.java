/*
 * Dialog listener that passes the task result to PlayVideoUtil's callback, which must be non-null
 * when onPostExecute runs.
 */
package com.zentalix.huiyan.playVideo.utils;

class PlayVideoResultListener extends PDialogListener {
    final PlayVideoUtil playVideoUtil;

    PlayVideoResultListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onPostExecute(int result) {

        this.playVideoUtil.callback.callBack(result);

    }
}
