/*
 * Shared base for the app's activities. Each activity registers with ActivityManager in onCreate
 * and is removed in onDestroy, and exitActivity hands off to that manager. A static field records
 * the instance most recently created or resumed. Each activity listens for NetReceiver network
 * changes only between onResume and onPause, and shows the state's name as a tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.InstrumentedActivity;

import com.zentalix.huiyan.playVideo.utils.ActivityManager;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

public class BaseActivity extends InstrumentedActivity implements NetReceiver.OnNetStateChangeListener{
	private ActivityManager activityManager;
	/**
	 * Set in onCreate and onResume; getActivity returns whichever instance ran one of them last.
	 */
	private static Activity currentActivity;

	public BaseActivity() {
		// Obtained in the constructor so it already exists when onCreate calls putActivity.
		activityManager = ActivityManager.getActivityManager(this);
	}

	public static Activity getActivity() {
		return currentActivity;
	}

	public void exitActivity() {
		activityManager.exitActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager.putActivity(this);
		BaseActivity.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityManager.removeActivity(this);
	}
	
	@Override
	public void onNetStateChanged(NetReceiver.NetState state) {
		// Every state takes the default branch, so the tip always shows the enum constant's name.
		switch (state) {
		default:
			ToolUtils.showTip(this, state.name(), true);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removal here matches the add in onResume, so only a resumed activity gets notified.
		NetReceiver.remove(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
		NetReceiver.add(this);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
