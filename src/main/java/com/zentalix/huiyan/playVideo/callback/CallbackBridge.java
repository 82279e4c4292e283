/*
 * Holds one current callback and forwards errors to it. onError requires a callback to have been
 * set first.
 */
package com.zentalix.huiyan.playVideo.callback;

public abstract class CallbackBridge {

	protected BaseCallback callback;

	public BaseCallback getCallback() {
		return callback;
	}

	public void onError(int errorCode) {
		callback.onError(errorCode);
	}

	public void setCallback(BaseCallback callback) {
		this.callback = callback;
	}
}
