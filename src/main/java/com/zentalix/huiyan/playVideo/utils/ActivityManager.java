/*
 * Process-wide registry of open activities. Screens add and remove themselves with putActivity and
 * removeActivity, and getTopActivity reads the newest entry. exitActivity and logout finish every
 * registered activity. The singleton is created on the first getActivityManager call.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.content.Intent;

import com.zentalix.huiyan.playVideo.activity.LoginActivity;

import java.util.ArrayList;

/**
 * 描述 ：管理打开的Activity，用于退出程序和注销
 */
public class ActivityManager {

	private static ActivityManager instance;
	/** 当前打开的Activity */
	private ArrayList activityList = new ArrayList();
	/** 最近一次获取管理器的Activity，注销时用它打开登录页面 */
	private Activity activity;

	private ActivityManager() {
	}

	/**
	 * Returns the single manager and remembers the given activity for logout.
	 */
	public static ActivityManager getActivityManager(Activity activity) {
		if (instance == null) {
			instance = new ActivityManager();
		}
		// Every call replaces the remembered activity, so logout uses whichever activity asked for
		// the manager last.
		instance.activity = activity;
		return instance;
	}

	/**
	 * An activity already held is not added twice.
	 */
	public void putActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 描述 ：最近打开且未关闭的Activity，没有时返回null
	 */
	public static Activity getTopActivity() {
		if (instance == null || instance.activityList.isEmpty()) {
			return null;
		}
		// Entries stay in the order they were added, so the last one is the newest. For example,
		// after putting A then B, B is returned.
		return (Activity) instance.activityList.get(instance.activityList.size() - 1);
	}

	/**
	 * 描述 ：关闭所有Activity
	 */
	public void exitActivity() {
		// A copy is walked, since a finished activity removes itself from the list.
		ArrayList activities = new ArrayList(activityList);
		// The list is cleared before anything is finished, so removeActivity calls made while
		// finishing find nothing left to remove.
		activityList.clear();
		for (int i = 0; i < activities.size(); i++) {
			Activity item = (Activity) activities.get(i);
			if (!item.isFinishing()) {
				item.finish();
			}
		}
	}

	/**
	 * 描述 ：注销，打开登录页面并关闭其余Activity
	 */
	public void logout() {
		// The login screen is started first, then every tracked activity is finished.
		Intent intent = new Intent(activity, LoginActivity.class);
		// 从注销跳转，不自动登录
		intent.putExtra("zhuxiao", false);
		activity.startActivity(intent);
		exitActivity();
	}
}
