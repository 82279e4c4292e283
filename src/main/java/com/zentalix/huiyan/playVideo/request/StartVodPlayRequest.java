/*
 * Request for local recording playback: the inherited live-play fields plus a time range and a
 * record type. Each field is kept as set and read back by its accessor.
 */
package com.zentalix.huiyan.playVideo.request;

/**
 * 启动本地录像回放：实时播放的参数，加上时间段和录像类型
 */
public class StartVodPlayRequest extends StartRealPlayRequest {

	// String startTime 开始时间, 是
	// String endTime 结束时间, 是
	// int recordType 录像类型, 是

	private String startTime;
	/**
	 * Kept as plain text. The request does not check its format or that it comes after startTime.
	 */
	private String endTime;
	private int recordType;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
}
