/*
 * Handles push broadcasts from the JPush library and routes an opened alarm notification by login
 * state and the screen in front. On an open, it first clears that notification and reports the
 * open. If logged in on the main screen, it sends the alarm broadcast. If logged in elsewhere, it
 * starts the login screen and then the alarm action. If not logged in, it sets the pending-alarm
 * flag and opens the login screen with the notification's title and text, unless that screen is
 * already on top.
 */
package com.zentalix.huiyan.playVideo.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.huiyan.playVideo.activity.LoginActivity;
import com.zentalix.huiyan.playVideo.activity.MainActivity;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtil.i(String.format("广播-->%s", intent.getAction()));
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// 收到通知时不做处理
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			int notificationId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			JPushInterface.clearNotificationById(context, notificationId);
			JPushInterface.reportNotificationOpened(context,
					bundle.getString(JPushInterface.EXTRA_MSG_ID));
			// Matched against activity simple names. The null check below and the constant-first
			// equals in the else branch both send a null result to the non-matching branch.
			String topActivity = ToolUtils.getTopActivity(context);
			if (LoginActivity.isLoginSuccess) {
				LogUtil.d("接收到告警通知,当前已登录");
				if (topActivity != null
						&& topActivity.equals(MainActivity.class
								.getSimpleName())) { // 在主界面时
					Intent alarmIntent = new Intent(
							"com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION");
					context.sendBroadcast(alarmIntent);
				} else {
					Intent mainIntent = new Intent(context, LoginActivity.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mainIntent);
					Intent alarmIntent = new Intent(
							"com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION");
					alarmIntent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(alarmIntent);
				}
			} else {
				// Set before the early return, so the flag is recorded even when the login screen
				// is already showing.
				LoginActivity.isExistAlarm = true;
				if (LoginActivity.class.getSimpleName()
						.equals(topActivity)) {
					LogUtil.i("当前在登录页面");
					return;
				} else {
					Intent loginIntent = new Intent(context, LoginActivity.class);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle extras = new Bundle();
					extras.putString("notification_title", title);
					extras.putString("notification_content", content);
					loginIntent.putExtras(extras);
					context.startActivity(loginIntent);
				}
			}
		}
	}

}
