package com.zentalix.huiyan.playVideo.callback;

/**
 * Single-method callback that receives one int value.
 */
public abstract interface CallBackInterface {

	public void callBack(int i);
}
