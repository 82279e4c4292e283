/*
 * PDialogListener bound to an activity and an InfoFragment; its onPostExecute takes no action on
 * the result code.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;

import com.zentalix.huiyan.playVideo.utils.PDialogListener;

class InfoDialogListener extends PDialogListener {

  final InfoFragment fragment;

  InfoDialogListener(InfoFragment fragment, Activity activity) {
    super(activity);
    this.fragment = fragment;
  }

  @Override
  public void onPostExecute(int retCode) {
  }
}
