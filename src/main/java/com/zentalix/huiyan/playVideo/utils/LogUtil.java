/*
 * Static e, d and i logging methods in the shape of android.util.Log, with and without a tag;
 * every body is empty, so calls print nothing.
 */
package com.zentalix.huiyan.playVideo.utils;

/**
 * 描述 ：Log工具，类似android.util.Log
 */
public class LogUtil {
	
	public static final boolean isDebug = false;
	public static final boolean serverDebug = true;
	
	public static void e(String logText){
	}
	
	/**
	 * 描述 ：带tag的Log，方便调用，可用来筛选显示
	 * @param tag 
	 * @param logText
	 */
	public static void e(String tag, String logText){
	}
	
	public static void d(String logText){
	}
	
	public static void d(String tag, String logText){
	}
	
	public static void i(String logText){
	}
	
	public static void i (String tag,String logText) {
	}

}
