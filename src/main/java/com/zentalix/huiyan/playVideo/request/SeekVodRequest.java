/*
 * Targets one running playback by vodHandle. It carries several seek targets: a time string, and
 * integer file time, position and percent. Each is stored independently, and nothing here picks
 * one over the others.
 */
package com.zentalix.huiyan.playVideo.request;

public class SeekVodRequest extends BaseRequest {

	private int loginHandle;
	private int vodHandle;
	private String seekTime;
	private int fileTime;
	private int filePos;
	/**
	 * Stored as an int with no range check.
	 */
	private int filePercent;

	public int getFilePercent() {
		return filePercent;
	}

	public int getFilePos() {
		return filePos;
	}

	public int getFileTime() {
		return fileTime;
	}

	public int getLoginHandle() {
		return loginHandle;
	}

	public String getSeekTime() {
		return seekTime;
	}

	public int getVodHandle() {
		return vodHandle;
	}

	public void setFilePercent(int filePercent) {
		this.filePercent = filePercent;
	}

	public void setFilePos(int filePos) {
		this.filePos = filePos;
	}

	public void setFileTime(int fileTime) {
		this.fileTime = fileTime;
	}

	public void setLoginHandle(int loginHandle) {
		this.loginHandle = loginHandle;
	}

	public void setSeekTime(String seekTime) {
		this.seekTime = seekTime;
	}

	public void setVodHandle(int vodHandle) {
		this.vodHandle = vodHandle;
	}

}
