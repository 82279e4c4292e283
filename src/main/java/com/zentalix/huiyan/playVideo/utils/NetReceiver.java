/*
 * Broadcast receiver that turns the active network into a NetState and hands it to every
 * registered listener. Listeners live in one static set shared by all receiver instances, changed
 * through add and remove. getNetState reports NET_NO when nothing is connected or connecting and
 * NET_WIFI for Wi-Fi; for mobile it maps the radio subtype to 2G, 3G or 4G, and anything else
 * becomes NET_UNKNOWN.
 */
package com.zentalix.huiyan.playVideo.utils;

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
 * 描述 ： 网络状体变化时的广播接受者
 */
public class NetReceiver extends BroadcastReceiver {

	/**
	 * A HashSet, so adding a listener twice keeps one entry and call order is unspecified; entries
	 * are cast to OnNetStateChangeListener on dispatch, so the set must hold only those.
	 */
	public static Set listeners = new HashSet();

	public static enum NetState {
		
		NET_NO("无网络"),
		NET_2G("2G网络"),
		NET_3G("3G网络"),
		NET_4G("4G网络"),
		NET_WIFI("WIFI"),
		NET_UNKNOWN("未知网络");

		private String type;

		private NetState(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * 描述 ：网络状态改变监听
	 */
	public static interface OnNetStateChangeListener {
		/**
		 * 网络状态改变
		 * 
		 * @parm netState 当前网络状态
		 * */
		public abstract void onNetStateChanged(NetState netState);
	}
	
	/**
	 * 描述 ：获取网络状态，并判断是2G，3G还是4G
	 *
	 * @param context                 上下文
	 * @return 网络状态
	 */
	private NetState getNetState(Context context) {
		NetState netState = NetState.NET_NO;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				netState = NetState.NET_WIFI;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				// For example HSPA gives NET_3G, LTE gives NET_4G and EDGE gives NET_2G.
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netState = NetState.NET_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					netState = NetState.NET_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netState = NetState.NET_4G;
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				default:
					netState = NetState.NET_UNKNOWN;
					break;
				}
				break;
			default:
				netState = NetState.NET_UNKNOWN;
				break;
			}
		}
		return netState;
	}
	
	/**
	 * 描述 ：添加监听
	 * @param listener 监听
	 */
	public static void add(OnNetStateChangeListener listener) {
		listeners.add(listener);
	}

	/**
	 * 描述 ：删除监听
	 *
	 * @param listener 监听
	 */
	public static void remove(OnNetStateChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 描述 ：重写onReceive，判断网络状态，并通知各个监听者
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The state is looked up again for each listener; a listener that calls add or remove
		// inside its callback changes the set mid-iteration, which the HashSet iterator rejects
		// with ConcurrentModificationException.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			OnNetStateChangeListener listener = (OnNetStateChangeListener) i.next();
			listener.onNetStateChanged(this.getNetState(context));
		}
	}

}
