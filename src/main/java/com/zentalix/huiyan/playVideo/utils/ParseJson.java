package com.zentalix.huiyan.playVideo.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述 ： JSONObject对象解析接口
 */
public interface ParseJson {
	/**
	 * 描述 ：解析JSONObject实例对象
	 * @param json 传进来的JSONObject对象
	 * @return 返回JSONObject类中相应对象
	 * @throws JSONException 
	 * @throws ParseJsonException 
	 */
	Object parseJson(JSONObject json) throws JSONException, ParseJsonException;
}
