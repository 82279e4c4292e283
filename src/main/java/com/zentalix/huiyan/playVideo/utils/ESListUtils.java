/*
 * Parses device-tree JSON into a static list of CameraInfo entries and one TS record, then gives
 * each entry a thumbnail path in the screenshot folder. Each "es" element supplies an id and a
 * name shared by all of its "cam" entries. ParseESData replaces the list on every call, and the
 * lookups and getTS read what the last call stored.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.os.Environment;

import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.model.TS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多台监控摄影机 解析json 用
 * 
 * 
 */

public class ESListUtils {

	/**
	 * 服务器拿到的Ts数据
	 */
	private static TS ts;

	/**
	 * 用于保存解析后的监控摄影机信息的List
	 */
	private static ArrayList cameraList;

	/**
	 * 解析es json字符串
	 *
	 * @param jsonObj
	 */
	public static void ParseESData(JSONObject jsonObj) {
		String name;
		long id;
		long cid;
		// The list is replaced before parsing, so after a JSONException it holds the cameras
		// parsed up to the error and those still get thumbnail paths.
		cameraList = new ArrayList();
		try {
			// 从"es"中获取企业id,和企业下的多个监控摄影机信息
			JSONArray esarray = jsonObj.getJSONArray("es");

			for (int i = 0; i < esarray.length(); i++) {
				JSONObject esobj = esarray.getJSONObject(i);

				// A non-numeric nid throws NumberFormatException, which the JSONException catch
				// does not handle.
				id = Long.parseLong(esobj.getString("nid"));
				name = esobj.getString("sname");
				// 获取多个监控摄影机的信息
				JSONArray camarray = esobj.getJSONArray("cam");

				for (int j = 0; j < camarray.length(); j++) {
					JSONObject camobj = camarray.getJSONObject(j);

					CameraInfo cameraInfo = new CameraInfo();
					cameraInfo.setId(id);
					cid = camobj.getInt("cid");
					cameraInfo.setCid((int) cid);
					// The display name joins the group name and the camera name with a space.
					cameraInfo.setName(name + " " + camobj.getString("cname"));
					cameraList.add(cameraInfo);
				}
			}

			// 从“ts”中获取
			JSONArray tsarray = jsonObj.getJSONArray("ts");

			// Only the first "ts" element is read; an empty array throws JSONException, and the
			// earlier ts is kept.
			for (int i = 0; i < 1; i++) {
				JSONObject tsobj = tsarray.getJSONObject(i);
				ts = new TS();

				ts.setTcp(tsobj.getInt("tcp"));
				ts.setTsp(tsobj.getInt("tsp"));
				ts.setTrp(tsobj.getInt("trp"));
				ts.setTip(tsobj.getString("tip"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 获取截图的路径
		String strDirPath = Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ Constants.SAVE_PIC_FOLDER;
		for (int i = 0; i < cameraList.size(); i++) {
			CameraInfo cm = (CameraInfo) cameraList.get(i);
			// Joins id and cid with "_". For example, id 12 and cid 3 give "12_3.jpg" in
			// the screenshot folder under external storage.
			String strFileName = "" + cm.getId() + "_" + cm.getCid()
					+ Constants.IMAGE_SUFFIX;
			strFileName = strDirPath + Constants.OBLIQUE + strFileName;
			cm.setThumbnailPath(strFileName);
			LogUtil.i("strFileName : " + strFileName);
		}
	}

	/**
	 * Returns the first camera with a matching id, or null; cameras from one es share an id, so
	 * this is the first camera of that group.
	 */
	public static CameraInfo getCameraInfoById(String id) {
		int pos = getCameraPositionById(id);
		CameraInfo cInfo = null;
		if (pos != -1) {
			cInfo = (CameraInfo) ESListUtils.cameraList.get(pos);
		}
		return cInfo;
	}

	/**
	 * 获取监控组织关系树的List
	 * 
	 * @return
	 */
	public static ArrayList getCameraList() {
		if (null == cameraList)
			cameraList = new ArrayList();
		return cameraList;
	}

	public static int getCameraPositionById(String id) {
		int pos = -1;
		for (int i = 0; i < cameraList.size(); i++) {
			// Matches on the decimal text of the long id, so "012" does not match id 12.
			if (id.equals("" + ((CameraInfo) cameraList.get(i)).getId())) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	/**
	 * 获取TS数据
	 * 
	 * @return
	 */
	public static TS getTS() {
		return ts;
	}

}
