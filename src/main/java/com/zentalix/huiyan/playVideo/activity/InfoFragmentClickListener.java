/*
 * Click listener that makes its InfoFragment query today's alarms, whichever view was clicked.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

class InfoFragmentClickListener implements View.OnClickListener {

  final InfoFragment fragment;

  InfoFragmentClickListener(InfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.queryTodayAlarms();
  }
}
