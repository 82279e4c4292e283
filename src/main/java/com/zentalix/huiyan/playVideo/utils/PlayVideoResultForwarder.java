package com.zentalix.huiyan.playVideo.utils;

class PlayVideoResultForwarder extends PDialogListener {
    final PlayVideoUtil playVideoUtil;

    PlayVideoResultForwarder(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onPostExecute(int result) {

        // Passes result straight through and throws NullPointerException when callback is null.
        this.playVideoUtil.callback.callBack(result);
    }
}
