/*
 * Click listener that keeps the AccountManagementActivity it was created for in a field.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

class AccountClickListener implements View.OnClickListener {

  final AccountManagementActivity accountActivity;

  AccountClickListener(AccountManagementActivity accountActivity) {
    this.accountActivity = accountActivity;
  }

  @Override
  public void onClick(View v) {
  }
}
