/*
 * Thin wrapper over one private SharedPreferences file named huiyan_preferences. Reads take a
 * default supplied by the caller, and each write stores one key per call.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述 ：SharedPreferences存取工具，保存的值在应用重启后仍然存在
 */
public class PreferencesHelper {

	/** 配置文件名 */
	private static final String PREFERENCES_NAME = "huiyan_preferences";

	private SharedPreferences preferences;

	public PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 描述 ：获取字符串，不存在时返回null
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void put(String key, String value) {
		// Each put opens its own editor and commits it synchronously on the calling thread. The
		// boolean that commit returns is not checked.
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Same single-key synchronous commit as the String version.
	 */
	public void put(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
