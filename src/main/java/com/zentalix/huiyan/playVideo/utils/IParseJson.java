package com.zentalix.huiyan.playVideo.utils;

import android.net.ParseException;

import org.json.JSONException;

/**
 * Implementations fill their own fields from a JSON response string.
 */
public interface IParseJson {
/**
 * 解析json数据
 * @param resp
 * @throws JSONException
 * @throws ParseException 
 */
public void parseJson(String resp) throws JSONException, ParseException;
	}
