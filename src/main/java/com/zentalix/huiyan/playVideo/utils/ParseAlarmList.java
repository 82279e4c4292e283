/*
 * Parses an alarm list response: a JSON object with an optional total count and an optional data
 * array, each element of which becomes an AlarmSchema through its own parseJson.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.net.ParseException;

import com.zentalix.huiyan.playVideo.model.AlarmSchema;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 描述 ：报警列表结果
 */
public class ParseAlarmList implements IParseJson,Serializable
{
	// 报警信息列表
	private ArrayList data;
	// 总报警数量
	private int total;
	
	/**
	 * Transient, so the raw root is not serialized with the result.
	 */
	private transient JSONObject jsonRoot;

	/**
	 * 描述 ：解析报警信息列表
	 * 
	 * @param jsonArray 报警信息列表JSONArray
	 * @return 报警信息列表
	 * @throws ParseJsonException 
	 */
	private ArrayList parseAlarms(JSONArray jsonArray) throws ParseJsonException, JSONException{
		if (jsonArray==null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList alarmSchemas = new ArrayList();
		int count = jsonArray.length();
		for(int i = 0 ; i < count ; i++){
			AlarmSchema alarm = new AlarmSchema();
			alarm.parseJson(jsonArray.getJSONObject(i));
			alarmSchemas.add(alarm);
		}
		return alarmSchemas;		
	}


	/**
	 * 描述 ：获取报警信息列表
	 * 
	 * @return 报警信息列表
	 */
	public ArrayList getData()
	{
		return data;
	}

	/**
	 * 描述 ：获取总报警数量
	 * 
	 * @return 总报警数量
	 */
	public int getTotal()
	{
		return total;
	}
	
	@Override
	public void parseJson(String resp) throws ParseException, JSONException{
		// Null or empty input fails with ParseJsonException, an IllegalArgumentException, before
		// any parsing.
		if (resp==null||"".equals(resp)) {
			throw new ParseJsonException("response is null.");
		}
			// nextValue must yield an object; a top-level array fails this cast.
			jsonRoot = (JSONObject) new JSONTokener(resp).nextValue();
			// 总报警数量
			if (!jsonRoot.isNull("total")) {
			this.total = jsonRoot.getInt("total");
			}
			// 报警信息列表
			if (jsonRoot.has("data")) {
				JSONArray jsonArray = jsonRoot.getJSONArray("data");
				this.data = parseAlarms(jsonArray);
			}
	}

	/**
	 * 描述 ：设置报警信息列表
	 * 
	 * @param data 报警信息列表
	 */
	public void setData(ArrayList data)
	{
		this.data = data;
	}

	/**
	 * 描述 ：设置总报警数量
	 * 
	 * @param total 总报警数量
	 */
	public void setTotal(int total)
	{
		this.total = total;
	}
}
