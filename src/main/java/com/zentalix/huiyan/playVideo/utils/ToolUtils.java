/*
 * Static helpers used across the app for tips, network and device checks, input validation,
 * storage paths, time text, thumbnails and screen metrics. The only shared state is the current
 * Toast: showTip cancels it before showing the next one, so tips replace each other instead of
 * queueing.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 描述 ：常用工具方法
 */
public class ToolUtils {

	/** 当前显示的提示 */
	private static Toast toast;

	/** IPv4地址，每段0-255 */
	private static final Pattern IP_PATTERN = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
	/** 主机名，由字母、数字和-组成的段，最后一段以字母开头 */
	private static final Pattern HOST_NAME_PATTERN = Pattern
			.compile("^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)*[a-zA-Z]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?$");

	/**
	 * 描述 ：显示提示，时间较短
	 */
	public static void showTip(Context context, int resId) {
		showTip(context, context.getString(resId), false);
	}

	/**
	 * 描述 ：显示提示，新的提示替换正在显示的提示
	 * 
	 * @param isLong true时显示较长时间
	 */
	public static void showTip(Context context, String msg, boolean isLong) {
		cancelToast();
		// The application context is used, so the toast keeps no activity alive after it closes.
		toast = Toast.makeText(context.getApplicationContext(), msg,
				isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 描述 ：取消正在显示的提示
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	/**
	 * 描述 ：把SDK返回的错误码显示为提示。TGClientSDK.ERR_WRONG_ACCOUNT(账号或密码错误)显示
	 * result_wrong_account，其它错误码显示server_not_response
	 */
	public static void getErrorInfo(Context context, int errorCode) {
		int resId;
		switch (errorCode) {
		// Only this code gets its own message. Every other code, including unknown ones, falls
		// back to server_not_response.
		case TGClientSDK.ERR_WRONG_ACCOUNT:
			resId = R.string.result_wrong_account;
			break;
		default:
			resId = R.string.server_not_response;
			break;
		}
		showTip(context, resId);
	}

	/**
	 * 描述 ：是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no default network, and that counts as not
		// available.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 描述 ：当前连接的网络是否为WiFi
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A connected mobile network, or any other type that is not WiFi, returns false.
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 描述 ：隐藏软键盘
	 */
	public static void hideKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 描述 ：当前系统语言，中文为Constants.CHINESE，西班牙文为Constants.SPANISH，其它为Constants.ENGLISH
	 */
	public static int getLanguageType(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// Only the language part is compared, so zh_CN and zh_TW both give CHINESE.
		String language = config.locale.getLanguage();
		if ("zh".equals(language)) {
			return Constants.CHINESE;
		} else if ("es".equals(language)) {
			return Constants.SPANISH;
		}
		return Constants.ENGLISH;
	}

	/**
	 * 描述 ：是否为IPv4地址，如192.168.1.1
	 */
	public static boolean checkIsIp(String ip) {
		return IP_PATTERN.matcher(ip).matches();
	}

	/**
	 * 描述 ：是否为主机名，如gateway.example
	 */
	public static boolean checkIsHostName(String hostName) {
		return hostName.length() <= 253
				&& HOST_NAME_PATTERN.matcher(hostName).matches();
	}

	/**
	 * 描述 ：设备唯一编号，由ANDROID_ID得出的十进制正数(没有时用设备指纹)
	 */
	public static String getUniqueId(Context context) {
		String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			// Build.FINGERPRINT is shared by every device running the same build.
			androidId = Build.FINGERPRINT;
		}
		// The top 64 bits of a name-based UUID are taken, and masking with Long.MAX_VALUE clears
		// the sign bit. For example, top bits of -5 become 9223372036854775803. The same
		// ANDROID_ID always gives the same id.
		long id = UUID.nameUUIDFromBytes(androidId.getBytes())
				.getMostSignificantBits() & Long.MAX_VALUE;
		return String.valueOf(id);
	}

	/**
	 * 描述 ：以账号为别名注册推送
	 */
	public static void setAliasAndTags(Context context, String account) {
		// The account is registered as the alias, together with an empty tag set.
		JPushInterface.setAliasAndTags(context.getApplicationContext(),
				account, new HashSet<String>());
	}

	/**
	 * 描述 ：最上层(最近打开且未关闭)的Activity的类名(不含包名)，没有时返回null
	 */
	public static String getTopActivity(Context context) {
		// Only activities registered through ActivityManager.putActivity are seen here.
		Activity activity = ActivityManager.getTopActivity();
		if (activity == null) {
			return null;
		}
		return activity.getClass().getSimpleName();
	}

	/**
	 * 描述 ：SD卡根目录，截图和录像存放在其下。与ESListUtils、IseeActivity读取缩略图的目录相同
	 */
	public static String getSDPath(Context context) {
		// Always the absolute path of the primary external storage.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 描述 ：在getSDPath下创建文件夹
	 * 
	 * @param path 以/开头的相对路径，如/zentalix/TGRecord
	 */
	public static void mkDirs(Context context, String path) {
		File dir = new File(getSDPath(context) + path);
		if (!dir.exists()) {
			// mkdirs also creates any missing parent folders.
			dir.mkdirs();
		}
	}

	/**
	 * 描述 ：删除文件，文件夹连同其内容一起删除
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			// listFiles returns null when the folder cannot be listed. In that case only the
			// folder itself is deleted.
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					// Contents are deleted first because a folder must be empty before it can be
					// deleted.
					deleteFile(files[i]);
				}
			}
		}
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 描述 ：把毫秒数格式化为HH:mm:ss，用于录像计时
	 */
	public static String formatTime(long millis) {
		// Milliseconds are truncated to whole seconds. For example, 3725999 ms becomes 3725 s.
		return formatTime((int) (millis / 1000));
	}

	/**
	 * 描述 ：把秒数格式化为HH:mm:ss，用于录像的播放进度
	 */
	public static String formatTime(int seconds) {
		// 3725 s gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, so "01:02:05". Hours are
		// not capped: 360000 s gives "100:00:00".
		return String.format(Locale.getDefault(), "%02d:%02d:%02d",
				seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/**
	 * 描述 ：以当前时间(到毫秒)生成截图文件名，不含后缀
	 */
	public static String getImageName() {
		// Including milliseconds keeps two snapshots taken within the same second from getting the
		// same name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS",
				Locale.getDefault());
		return formatter.format(new Date());
	}

	/**
	 * 描述 ：读取图片并缩放裁剪为指定大小的缩略图
	 * 
	 * @return 缩略图，文件不能解码时为null
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int sampleSize = 1;
		if (width > 0 && height > 0) {
			// Takes the largest whole ratio that still leaves both sides at least the target size.
			// For example, 1920x1080 scaled to 320x180 gives min(6, 6) = 6. The decoder may round
			// this down to a power of two.
			sampleSize = Math.min(options.outWidth / width, options.outHeight / height);
		}
		// A zero or negative ratio becomes 1. This happens when the image is smaller than the
		// target or the file could not be read.
		options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		if (bitmap != null && width > 0 && height > 0) {
			// extractThumbnail scales and center-crops to exactly width x height and recycles the
			// decoded bitmap.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/**
	 * 描述 ：本应用收到的总字节数，系统不支持统计时为0
	 */
	public static long getTotalBytes(Context context) {
		// Counts the bytes received by this app's uid.
		long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
		// UNSUPPORTED is mapped to 0, so the result is never that marker value.
		return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
	}

	/**
	 * 描述 ：屏幕密度
	 */
	public static float getDensity(Context context) {
		// Multiplying dp by this factor gives pixels. For example, 48 dp at a density of 2.0 is 96
		// px.
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 描述 ：系统状态栏高度(像素)
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		// An id of 0 means the platform has no such resource, and 0 is returned.
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * 描述 ：视频区域显示黑色背景并在其上显示提示
	 */
	public static void showBlackBG(TextView textView, SurfaceView surfaceView, String msg) {
		// The black background covers what the surface last drew. msg is shown as given and is not
		// looked up as a resource.
		surfaceView.setBackgroundColor(Color.BLACK);
		textView.setText(msg);
		textView.setVisibility(View.VISIBLE);
	}
}
