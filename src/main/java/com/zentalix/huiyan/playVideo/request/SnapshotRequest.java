/*
 * Requests a snapshot of the stream behind playHandle. playType picks the function, and the image
 * is written to fullFileName.
 */
package com.zentalix.huiyan.playVideo.request;

public class SnapshotRequest extends BaseRequest {

	private int loginHandle;
	private int playHandle; // 实时播放的句柄（直播）
	private int playType; // 功能编号
	/**
	 * The path is neither checked nor created here; callers pass the full file name.
	 */
	private String fullFileName;//抓拍保存图片的路径（完整路径，包括文件名）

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
