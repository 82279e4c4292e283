/*
 * Builds an alarm record from a JSONObject. parseJson copies the keys id, cid, type, flag, nid,
 * time and context into fields and returns this so calls can be chained. Each key is copied only
 * when it is present and not JSON null. An absent key leaves its field as it was, so calling
 * parseJson twice on one instance can mix values from both objects.
 */
package com.zentalix.huiyan.playVideo.model;

import com.zentalix.huiyan.playVideo.utils.ParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmSchema implements ParseJson, Serializable {
	
	private int flag;
	private String  id;
	private int cid;
	
	private int type;
	private String nid;
	private String time;
	private String context;

	@Override
	public AlarmSchema parseJson(JSONObject json) throws JSONException,
			ParseJsonException {
		// A null object is reported as ParseJsonException instead of failing later with a
		// NullPointerException.
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("id")) {
			setId(json.getString("id"));
		}
		if (!json.isNull("cid")) {
			// getInt accepts a numeric string such as "7" and stores 7, but throws JSONException
			// for a value such as "abc"; type and flag behave the same way.
			setCid(json.getInt("cid"));
		}
		if (!json.isNull("type")) {
			setType(json.getInt("type"));
		}
		if (!json.isNull("flag")) {
			setFlag(json.getInt("flag"));
		}
		if (!json.isNull("nid")) {
			setNid(json.getString("nid"));
		}
		if (!json.isNull("time")) {
			setTime(json.getString("time"));
		}
		if (!json.isNull("context")) {
			setContext(json.getString("context"));
		}
		return this;
	}

	public int getCid() {
		return cid;
	}

	public String getContext() {
		return context;
	}

	public int getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getNid() {
		return nid;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}
}
