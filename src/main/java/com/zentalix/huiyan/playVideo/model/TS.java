/*
 * Plain holder for the same four values TSinfoSchema parses (tcp, tip, trp and tsp), but with no
 * JSON parsing and no Serializable support.
 */
package com.zentalix.huiyan.playVideo.model;

public class TS {
	private int tcp;
	private String tip;
	private int trp;
	private int tsp;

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
