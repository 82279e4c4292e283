/*
 * Playback callback that ignores the result code and posts message 3 to the history activity's
 * handler after Constants.DELAYED_TIME_1000.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.CallBackInterface;
import com.zentalix.huiyan.playVideo.utils.Constants;

class HistoryVideoCallback implements CallBackInterface {

  final HistoryVideoActivity historyActivity;

  HistoryVideoCallback(HistoryVideoActivity historyActivity) {
    this.historyActivity = historyActivity;
  }

  @Override
  public void callBack(int resultCode) {
    historyActivity.handler.sendEmptyMessageDelayed(3,Constants.DELAYED_TIME_1000);
  }
}
