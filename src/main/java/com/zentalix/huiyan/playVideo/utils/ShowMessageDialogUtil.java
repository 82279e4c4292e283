/*
 * Builds a prompt from dialog_prompt. The constructor inflates the layout, keeps its title,
 * message and two buttons, and replaces the class-wide dialog with a new YDialog. The setters fill
 * the dialog and showDialog displays it. Because the dialog is static, a newer instance takes over
 * from an older one, and any code can close it through dismiss.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;

/**
 * 描述 ：带确定和取消按钮的提示框(dialog_prompt)。同一时间只有一个，用静态dismiss关闭
 */
public class ShowMessageDialogUtil {

	/**
	 * Shared by all instances. Holds the most recently constructed dialog until dismiss clears it.
	 */
	private static YDialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	public ShowMessageDialogUtil(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_prompt, null);
		titleView = (TextView) view.findViewById(R.id.dialog_tv_prompt_title);
		messageView = (TextView) view
				.findViewById(R.id.dialog_tv_prompt_content);
		confirmButton = (Button) view.findViewById(R.id.dialog_btn_prompt_ensure);
		cancelButton = (Button) view.findViewById(R.id.dialog_btn_prompt_cancel);

		// A dialog still open from an earlier call is closed first.
		dismiss();
		dialog = new YDialog(activity);
		dialog.setContentView(view);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setCancelButtonListener(View.OnClickListener listener) {
		// Setting a listener also makes its button visible.
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(listener);
	}

	public void setConfirmButtonListener(View.OnClickListener listener) {
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(listener);
	}

	public void showDialog() {
		// Shows the class-wide dialog. That is this instance's dialog only while no later instance
		// has been constructed.
		dialog.show();
	}

	/**
	 * 描述 ：关闭当前提示框
	 */
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second dismiss do nothing.
			dialog = null;
		}
	}
}
