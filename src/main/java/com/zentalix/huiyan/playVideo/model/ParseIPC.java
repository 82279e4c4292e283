/*
 * Parses a device list response. The string is read as a JSON object and total is copied when
 * present and not null. The ts array becomes TSinfoSchema objects and the ipc array becomes
 * IPCinfoSchema objects. A list whose key is absent stays null, and total stays 0.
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

public class ParseIPC implements IParseJson, Serializable {
	private ArrayList ts;
	private ArrayList  ipc;
	private int  total;

	private ArrayList parseIpc(JSONArray array) throws ParseJsonException,
			JSONException {

		if (array == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		ArrayList ipc = new ArrayList();
		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = array.getJSONObject(i);
			IPCinfoSchema ipcInfo = new IPCinfoSchema();
			ipcInfo.parseJson(json);
			ipc.add(ipcInfo);
		}
		return ipc;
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

	/**
	 * root is transient, so serialization drops it while ts, ipc and total are written, because
	 * their element types are Serializable. After deserialization, root is null.
	 */
	private transient JSONObject root;

	public ArrayList getIpc() {
		return ipc;
	}

	public int getTotal() {
		return total;
	}
 
	public ArrayList getTs() {
		return ts;
	}

	@Override
	public void parseJson(String response) throws ParseException,
			JSONException {
		if (response == null || "".equals(response)) {
			throw new ParseJsonException("response is null.");
		}
		// A response that is a JSON array or a bare value fails this cast with ClassCastException.
		root = (JSONObject) new JSONTokener(response).nextValue();
		// total is guarded by isNull, which also skips a JSON null value. ts and ipc are guarded
		// by has, which does not, so an entry such as "ts": null makes getJSONArray throw
		// JSONException.
		if (!root.isNull("total")) {
			setTotal(root.getInt("total"));
		}

		if (root.has("ts")) {
			setTs(parseTs(root.getJSONArray("ts")));
		}
		if (root.has("ipc")) {
			setIpc(parseIpc(root.getJSONArray("ipc")));
		}
	}

	public void setIpc(ArrayList ipc) {
		this.ipc = ipc;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTs(ArrayList ts) {
		this.ts = ts;
	}
}
