/*
 * Parses a whole response string. The text is read as a JSON object, the ts array becomes a list
 * of TSinfoSchema, and the es array becomes a list of ESintoSchema, each element built by its own
 * parseJson. A list stays null when its key is missing. The root object is kept in a field after
 * parsing.
 */
package com.zentalix.huiyan.playVideo.model;

import android.net.ParseException;

import com.zentalix.huiyan.playVideo.utils.IParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseEs implements IParseJson, Serializable {
	private ArrayList ts;
	private ArrayList es;
	private JSONObject root;

	private ArrayList parseEs(JSONArray array) throws ParseJsonException,
			JSONException {

		if (array == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList es = new ArrayList();
		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = array.getJSONObject(i);
			ESintoSchema esInfo = new ESintoSchema();
			esInfo.parseJson(json);
			es.add(esInfo);
		}
		return es;
	}

	private ArrayList parseTs(JSONArray array) throws ParseJsonException,
			JSONException {

		if (array == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList ts = new ArrayList();
		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = array.getJSONObject(i);
			TSinfoSchema tsInfo = new TSinfoSchema();
			tsInfo.parseJson(json);
			ts.add(tsInfo);
		}
		return ts;
	}

	public ArrayList getEs() {
		return es;
	}

	public ArrayList getTs() {
		return ts;
	}

	@Override
	public void parseJson(String response) throws JSONException, ParseException {
		// An empty string is rejected in the same way as null, with ParseJsonException.
		if (response == null || "".equals(response)) {
			throw new ParseJsonException("response is null.");
		}
		// The cast fails with ClassCastException when the text is a JSON array or a bare value
		// such as "[1]". nextValue itself throws JSONException on malformed text.
		root = (JSONObject) new JSONTokener(response).nextValue();

		// has is true even when the value is JSON null, and in that case getJSONArray throws
		// JSONException; the es check works the same way.
		if (root.has("ts")) {
			setTs(parseTs(root.getJSONArray("ts")));
		}

		if (root.has("es")) {
			setEs(parseEs(root.getJSONArray("es")));
		}
	}

	public void setEs(ArrayList es) {
		this.es = es;
	}

	public void setTs(ArrayList ts) {
		this.ts = ts;
	}
}
