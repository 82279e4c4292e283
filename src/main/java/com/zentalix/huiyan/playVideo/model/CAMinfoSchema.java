/*
 * Parses one camera entry from a JSONObject into three string fields, cid, cname and vas, and
 * returns this. Each key is copied only when it is present and not JSON null. ESintoSchema builds
 * one instance for each element of its cam array.
 */
package com.zentalix.huiyan.playVideo.model;

import com.zentalix.huiyan.playVideo.utils.ParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CAMinfoSchema implements ParseJson, Serializable {
	private String cid;
	private String vas;
	private String cname;

	@Override
	public CAMinfoSchema parseJson(JSONObject json) throws JSONException,
			ParseJsonException {
		// Null input raises ParseJsonException.
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("cid")) {
			setCid(json.getString("cid"));
		}

		if (!json.isNull("cname")) {
			setCname(json.getString("cname"));
		}

		if (!json.isNull("vas")) {
			setVas(json.getString("vas"));
		}
		return this;
	}

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getVas() {
		return vas;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setVas(String vas) {
		this.vas = vas;
	}

}
