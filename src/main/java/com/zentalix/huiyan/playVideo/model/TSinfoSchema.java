/*
 * Parses one ts entry from a JSONObject into the string tip and the ints tcp, tsp and trp, then
 * returns this. Each key is copied only when it is present and not JSON null. ParseEs and ParseIPC
 * both build one instance for each element of a ts array.
 */
package com.zentalix.huiyan.playVideo.model;

import com.zentalix.huiyan.playVideo.utils.ParseJson;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TSinfoSchema implements ParseJson, Serializable {

	private String tip;
	private int tsp;
	private int tcp;

	private int trp;

	@Override
	public TSinfoSchema parseJson(JSONObject json) throws JSONException,
			ParseJsonException {

		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("tip")) {
			setTip(json.getString("tip"));
		}
		if (!json.isNull("tcp")) {
			// getInt accepts a numeric string such as "554" and stores 554, but a non-numeric
			// value throws JSONException; tsp and trp behave the same way.
			setTcp(json.getInt("tcp"));
		}
		if (!json.isNull("tsp")) {
			setTsp(json.getInt("tsp"));
		}

		if (!json.isNull("trp")) {
			setTrp(json.getInt("trp"));
		}
		return this;
	}

	public int getTcp() {
		return tcp;
	}

	public String getTip() {
		return tip;
	}

	public int getTrp() {
		return trp;
	}

	public int getTsp() {
		return tsp;
	}

	public void setTcp(int tcp) {
		this.tcp = tcp;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setTrp(int trp) {
		this.trp = trp;
	}

	public void setTsp(int tsp) {
		this.tsp = tsp;
	}
}
