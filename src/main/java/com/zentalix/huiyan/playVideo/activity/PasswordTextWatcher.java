/*
 * Keeps LoginActivity's clear-password button in step with the password field. Only
 * afterTextChanged acts, and it reads the text after the edit has been applied.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** 输入密码时显示清除按钮 */
class PasswordTextWatcher implements TextWatcher {
	/**
	 * The activity whose clearPasswordButton is toggled. The watcher keeps this reference for as
	 * long as it is attached.
	 */
	final LoginActivity activity;

	PasswordTextWatcher(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// The clear button shows only while the field holds text.
		activity.clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}// end afterTextChanged
}
