/*
 * Singleton that keeps the last alarm list parsed from JSON, along with the start and end times of
 * the query that produced it, for screens that read them later.
 */
package com.zentalix.huiyan.playVideo.utils;

import org.json.JSONException;

/**
 * 描述 ：保存最近一次解析的报警列表和查询时间段
 */
public class AlarmListUtils {

	private static AlarmListUtils instance;
	/** 报警列表结果，解析前为空列表 */
	private ParseAlarmList parseAlarmList = new ParseAlarmList();
	/** 查询开始时间 yyyy-MM-dd HH:mm:ss */
	private String startTime;
	/** 查询结束时间 yyyy-MM-dd HH:mm:ss */
	private String endTime;

	private AlarmListUtils() {
	}

	public static AlarmListUtils getAlarmListUtils() {
		if (instance == null) {
			instance = new AlarmListUtils();
		}
		return instance;
	}

	/**
	 * 描述 ：解析报警列表json，结果替换上一次的结果
	 * 
	 * @param json 报警列表json
	 */
	public void parseJson(String json) {
		// A fresh ParseAlarmList is filled and then swapped in, so getParseAlarmList keeps
		// returning the old list until the swap. On a parse error the error is logged, and the new
		// object, holding whatever was parsed before the error, still replaces the old one.
		ParseAlarmList result = new ParseAlarmList();
		try {
			result.parseJson(json);
		} catch (JSONException e) {
			LogUtil.e("AlarmListUtils", "parse alarm list failed: " + e.getMessage());
		}
		parseAlarmList = result;
	}

	public ParseAlarmList getParseAlarmList() {
		return parseAlarmList;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
