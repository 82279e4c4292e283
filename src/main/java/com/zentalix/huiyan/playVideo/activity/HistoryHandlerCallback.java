/*
 * Handler callback that returns true for every message, so the Handler's own handleMessage is
 * never reached.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Handler;
import android.os.Message;

class HistoryHandlerCallback implements Handler.Callback {

  final HistoryVideoActivity historyActivity;

  HistoryHandlerCallback(HistoryVideoActivity historyActivity) {
    this.historyActivity = historyActivity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    return true;
  }
}
