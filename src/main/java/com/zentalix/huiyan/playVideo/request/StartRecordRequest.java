/*
 * Asks for the stream behind playHandle to be recorded into fullFileName. playType tells which
 * kind of handle it is, such as live or playback.
 */
package com.zentalix.huiyan.playVideo.request;

public class StartRecordRequest extends BaseRequest {

	private int loginHandle;
	private int playHandle; // 实时播放的句柄、回放句柄等
	private int playType; // 功能编号，例如对应于实时播放、回放
	/**
	 * Stored as given; this class does not check that the path exists or can be written.
	 */
	private String fullFileName; // 录像路径（完整路径，包括文件名）

	public String getFullFileName() {
		return fullFileName;
	}

	public int getLoginHandle() {
		return loginHandle;
	}

	public int getPlayHandle() {
		return playHandle;
	}

	public int getPlayType() {
		return playType;
	}

	public void setFullFileName(String fullFileName) {
		this.fullFileName = fullFileName;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setPlayHandle(int playHandle) {
		this.playHandle = playHandle;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}
}
