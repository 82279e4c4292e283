/*
 * Shows the password field's text when the toggle is checked and masks it when unchecked, by
 * swapping the field's transformation method.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/** 监测密码显示隐藏状态 */
class PasswordVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;

	PasswordVisibilityListener(final LoginActivity activity) {
		this.activity = activity;
	} // end constructor

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			// Both branches then put the cursor after the last character, using the untrimmed text
			// length.
			activity.passwordEdit.setSelection(activity.passwordEdit.getText()
					.toString().length());
		} else {
			activity.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			activity.passwordEdit.setSelection(activity.passwordEdit.getText()
					.toString().length());
		}
	}// end onCheckedChanged
}
