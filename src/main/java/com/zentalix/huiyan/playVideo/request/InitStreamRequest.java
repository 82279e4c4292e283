/*
 * Collects the parameters used to set up a stream for a device channel. The device is identified
 * by the string nid rather than by a numeric id. The channel is cid, the stream type is an int and
 * the time range is a pair of strings. The setters store every value as given.
 */
package com.zentalix.huiyan.playVideo.request;

/**
 * 初始化流参数相关。
 */
public class InitStreamRequest extends BaseRequest {


	private int cid;  // 通道id
	private String userName; // 用户名，否
	private int type;//对应 TGStreamType
	/**
	 * An int flag rather than a boolean; no value range is enforced here.
	 */
	private int isNeedSmooth;//是否需要套壳，否
	private String nid; // 设备nid，是
	private int whatStream; // 类型为int ,否
	/**
	 * Stored as a string; this class never parses or checks the stated format, so a malformed time
	 * reaches whoever reads it.
	 */
	private String starttime; // 起始时间( 格式：yyyy-MM-dd HH:mm:ss)，否
	private String endtime; // 结束时间( 格式：yyyy-MM-dd HH:mm:ss)，否

	public int getCid() {
		return cid;
	}

	public String getEndtime() {
		return endtime;
	}

	public int getIsNeedSmooth() {
		return isNeedSmooth;
	}

	public String getNid() {
		return nid;
	}

	public String getStarttime() {
		return starttime;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public int getWhatStream() {
		return whatStream;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setIsNeedSmooth(int isNeedSmooth) {
		this.isNeedSmooth = isNeedSmooth;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWhatStream(int whatStream) {
		this.whatStream = whatStream;
	}
	
}
