/*
 * Android service that owns the client SDK lifetime and the message bridge. onCreate registers a
 * connectivity receiver, creates the MsgBridge and initialises the SDK; onDestroy shuts the SDK
 * down and unregisters the receiver. Activities bind to reach the instance through MyBinder, set
 * or clear a callback on the bridge, and start logins that carry this service's SDK message
 * callback.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import com.zentalix.huiyan.playVideo.callback.BaseCallback;
import com.zentalix.huiyan.playVideo.callback.LoginListeners;
import com.zentalix.huiyan.playVideo.callback.MainListenerImpl;
import com.zentalix.huiyan.playVideo.callback.MainListeners;
import com.zentalix.huiyan.playVideo.callback.MsgBridge;
import com.zentalix.huiyan.playVideo.request.LoginRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

public class MsgService extends Service implements LoginListeners {
	private MainListeners mainActionListener;
	private com.zentalix.huiyan.playVideo.activity.NetReceiver netReceiver;
	public final static int REQUEST_GET_CLOUD_VIDEO = 12;
	
	/**
	 * Static, so it is shared across the process; it is set as soon as a login starts, before any
	 * result comes back.
	 */
	public static boolean isUserLogin = false;// 用户是否登录

	MsgBridge msgBridge;

	private boolean isStarted = false;

	private final IBinder binder = new MyBinder();

	@Override
	public IBinder onBind(Intent intent) {
		int request = intent.getIntExtra("request", 0);
		return binder;
	}

	/**
	 * One handler, built for this service, is attached to every login request.
	 */
	private TGClientSDK.MsgCallBack msgCallBack = new MsgCallbackHandler(MsgService.this);

	public class MyBinder extends Binder {

		public MsgService getService() {
			return MsgService.this;
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (netReceiver == null) {
			netReceiver = new com.zentalix.huiyan.playVideo.activity.NetReceiver();
		}
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		msgBridge = new MsgBridge();
		TGClientSDK.getInstance().TGClient_Init();
	}
	
	@Override
	public void onDestroy() {
		TGClientSDK.getInstance().TGClient_Destroy();
		LogUtil.d("服务已停止");
		if (netReceiver!=null) {
			MsgService.this.unregisterReceiver(netReceiver);
		}
		super.onDestroy();
	}

	public void setCallback(BaseCallback baseCallback) {
		if (msgBridge == null) {
			msgBridge = new MsgBridge();
		}
		LogUtil.i("set callback");
		msgBridge.setCallback(baseCallback);
	}
	
	public void removeCallback(BaseCallback baseCallback) {
		// Relies on msgBridge already existing, which onCreate or setCallback ensures.
		msgBridge.setCallback(null);
	}

	
	public MainListeners getMainActionListener() {
		if (mainActionListener == null) {
			mainActionListener = new MainListenerImpl();
		}
		return mainActionListener;
	}

	@Override
	public void onLoginClick(LoginRequest loginRequest, PDialogListener pDialogListener) {
		loginRequest.setCallback(msgCallBack);
		isUserLogin = true;
		PersonManager.getPersonManager().doLogin(loginRequest,pDialogListener);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.i("service start");
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
