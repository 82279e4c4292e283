package com.zentalix.huiyan.playVideo.utils;

class PlayVideoCallbackListener extends PDialogListener {
    final PlayVideoUtil playVideoUtil;

    PlayVideoCallbackListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onPostExecute(int result) {

        this.playVideoUtil.callback.callBack(result);

    }
}
