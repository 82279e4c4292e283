/*
 * Single-method callback that reports an integer result code.
 */
package com.zentalix.huiyan.playVideo.callback;

public interface CallBackInterface {

	public void callBack(int result);
}
