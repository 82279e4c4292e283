/*
 * Extends the single-callback bridge with typed views of the current callback, cached per type.
 * Each getExisting method casts the current callback on first use and keeps the result.
 * setCallback clears every cached view, so the caches refer to the callback last set. A call made
 * before any callback is set stores null, so the lookup is retried on the next call.
 */
package com.zentalix.huiyan.playVideo.callback;

public class MsgBridge extends CallbackBridge {

	private LoginCallback loginCallback;
	private MainCallback mainCallback;
	private DeviceTreeCallback deviceTreeCallback;
	private CameraInfoCallback cameraInfoCallback;

	private LoginCallback getLoginCallback() {
		return callback != null ? (LoginCallback) callback : null;
	}
	

	private MainCallback getMainCallback() {
		return callback != null ? (MainCallback) callback : null;
	}

	public CameraInfoCallback getCameraInfoCallback() {
		// Returns null when the current callback is not a CameraInfoCallback.
		return callback != null && callback instanceof CameraInfoCallback
				? (CameraInfoCallback) callback : null;
	}

	public DeviceTreeCallback getDeviceTreeCallback() {
		return callback != null ? (DeviceTreeCallback) callback : null;
	}
	public CameraInfoCallback getExistingCameraInfoCallback() {
		if (this.cameraInfoCallback == null) {
			this.cameraInfoCallback = this.getCameraInfoCallback();
		}
		return this.cameraInfoCallback;
	}

	public DeviceTreeCallback getExistingDeviceTreeCallback() {
		if (this.deviceTreeCallback == null) {
			this.deviceTreeCallback = this.getDeviceTreeCallback();
		}
		return this.deviceTreeCallback;
	}
	
	public LoginCallback getExistingLoginCallback() {
        if (this.loginCallback == null) {
            this.loginCallback = this.getLoginCallback();
        }
        return this.loginCallback;
    }
	
	public MainCallback getExistingMainCallback() {
        if (this.mainCallback == null) {
            this.mainCallback = this.getMainCallback();
        }
        return this.mainCallback;
    }
	
	public BaseCallback getMyCallback(Class c) {
        return callback;
     }

	@Override
	public void setCallback(BaseCallback callback) {
		super.setCallback(callback);
		// Cleared after the new callback is stored, so no cached view still points at the old one.
		this.loginCallback = null;
        this.mainCallback = null;
        this.deviceTreeCallback = null;
        this.cameraInfoCallback = null;
	}
	
	
}
