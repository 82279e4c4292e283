/*
 * Broadcast receiver that, on each broadcast it gets, classifies the active connection into a
 * NetState and passes it to every registered listener. The listener set is static, so all receiver
 * instances and callers of add and remove share it. NetState carries a label that getType returns.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 网络状态广播接收者
 * */
public class NetReceiver extends BroadcastReceiver {
	
	/**
	 * Raw HashSet: adding the same listener twice keeps one entry.
	 */
	public static Set listeners = new HashSet();
	
	public interface OnNetStateChangeListener{       //定义接口，回调网络状态
		public void onNetStateChanged(NetState netState);
	}

	public enum NetState {
		NET_NO("无网络"),            //网络状态枚举
		NET_2G("2G网络"),
		NET_3G("3G网络"),
		NET_4G("4G网络"),
		NET_WIFI("WIFI"),
		NET_UNKNOWN("未知网络");              //枚举初始化，并且通过getType获取网络类型

		private String label;

		NetState(String label) {
			this.label = label;
		}

		public String getType() {
			return label;
		}
	}

	/**
	 * No active network, or one neither connected nor connecting, gives NET_NO. Mobile subtypes
	 * map to 2G, 3G or LTE, with other subtypes giving NET_UNKNOWN; Wi-Fi gives NET_WIFI and any
	 * other type NET_UNKNOWN.
	 */
	private NetState getNetState(Context context) {      //获取网络类型的方法
		NetState netState = NetState.NET_NO;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				int subType = networkInfo.getSubtype();
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netState = NetState.NET_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netState = NetState.NET_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netState = NetState.NET_4G;
					break;
				default:
					netState = NetState.NET_UNKNOWN;
					break;
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netState = NetState.NET_WIFI;
			} else {
				netState = NetState.NET_UNKNOWN;
			}
		}
		return netState;
	}

	public static void add(OnNetStateChangeListener listener) {       //添加网络状态监听
		listeners.add(listener);
	}

	public static void remove(OnNetStateChangeListener listener) {    //移除网络状态监听
		listeners.remove(listener);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {          //接收到网络状态变化后调用接口实现类的onNetStateChanged方法
		// The intent's contents are not examined, and getNetState is recomputed for each listener.
		Iterator i = this.listeners.iterator();
		while(i.hasNext()){
			OnNetStateChangeListener listener = (OnNetStateChangeListener)i.next(); 
			listener.onNetStateChanged(getNetState(context));
		}
	}


}
