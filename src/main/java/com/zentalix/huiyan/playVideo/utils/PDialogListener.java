/*
 * Shows a full-screen, non-cancelable loading dialog with a spinning image as soon as it is built
 * with an activity, and arms a timeout message on PDialogTimeoutHandler. dismissPD and
 * onPostExecute both cancel that pending message and close the dialog. The no-argument constructor
 * builds no dialog.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentalix.huiyan.playVideo.R;

public class PDialogListener {
	Activity activity;
	Dialog dialog;

	public PDialogListener() {
	}

	/**
	 * Field initializers run before constructor bodies, so the handler already exists when the
	 * constructors post to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PDialogTimeoutHandler(this);

	public PDialogListener(Activity activity) {
		this.activity = activity;
		ToolUtils.cancelToast();
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_loading, null);
		LinearLayout loadingView = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		Animation loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_loading);
		img.startAnimation(loadingAnimation);
		dialog = new Dialog(activity, R.style.dialog_pd_loading);
		dialog.setCancelable(false);
		dialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
		// Message 0 arrives after 9 seconds unless dismissPD or onPostExecute removes it first.
		handler.sendEmptyMessageDelayed(0, 9000);
	}
	

	/**
	 * Same as the single-argument form, with the timeout given in milliseconds.
	 */
	public PDialogListener(Activity activity, long outTime) {
		this.activity = activity;
		ToolUtils.cancelToast();
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_loading, null);
		LinearLayout loadingView = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		Animation loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_loading);
		img.startAnimation(loadingAnimation);
		dialog = new Dialog(activity, R.style.dialog_pd_loading);
		dialog.setCancelable(false);
		dialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
		handler.sendEmptyMessageDelayed(0, outTime);
	}

	public void dismissPD() {
		handler.removeMessages(0);
		// Nulling the dialog means a later call only clears messages and does not dismiss again.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void onPostExecute(int result) {
		handler.removeMessages(0);
		LogUtil.i("get organize result : " + result);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
