/*
 * A Dialog built on an activity and themed with dialog_fade_bg. ShowMessageDialogUtil sets its
 * content.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.app.Dialog;

import com.zentalix.huiyan.playVideo.R;

/**
 * 描述 ：提示框，没有系统标题，背景由dialog_fade_bg样式决定
 */
public class YDialog extends Dialog {

	public YDialog(Activity activity) {
		super(activity, R.style.dialog_fade_bg);
	}
}
