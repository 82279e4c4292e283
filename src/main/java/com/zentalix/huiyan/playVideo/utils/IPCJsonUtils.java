/*
 * Keeps one process-wide parsed view of the central-control device list. parseJson hands the JSON
 * to ParseIPC and then copies each device's name and binding status into two parallel lists
 * indexed by position. The other getters read those lists or the parser entries at the same
 * position. modifyCameraName and modifyCameraStatus change only the copies, not the parser
 * entries. The save loops use the parser's total as the count, so that total must not exceed the
 * number of entries.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.text.TextUtils;

import com.zentalix.huiyan.playVideo.model.IPCinfoSchema;
import com.zentalix.huiyan.playVideo.model.ParseIPC;

import java.util.ArrayList;

/**
 * 中控的Json工具类
 *
 */
public class IPCJsonUtils {
	
	public static IPCJsonUtils ipcJsonUtils = null;

	private ParseIPC parser;

	/**
	 * 设备名称
	 */
	public ArrayList cameraName;

	/**
	 * 设备状态
	 */
	public ArrayList cameraStatus;

	/**
	 * 当前设备位置
	 */
	private int currCamPos = 0;

	
	private void initCameraLists(){
		cameraName = new ArrayList();
		cameraStatus = new ArrayList();
	}
	
	/**
	 * <p>Description:获取IPCJsonUtils对象 </p> 
	 * 
	 */
	public static IPCJsonUtils getIPCJsonUtils() {
		if (null == ipcJsonUtils) {
			ipcJsonUtils = new IPCJsonUtils();
			ipcJsonUtils.initCameraLists();
		}
		return ipcJsonUtils;
	}

	public String getCameraName(int p) {
		return (String) cameraName.get(p);
	}

	public int getCameraStatus(int p) {
		return ((Integer) cameraStatus.get(p)).intValue();
	}

	/**
	 * 获取某个ipc云存储状态
	 *
	 * @return
	 */
	public int getCloudState(int pos) {
		return ((IPCinfoSchema) parser.getIpc().get(pos)).getCloudState();
	}

	public int getCurrCamPos() {
		return currCamPos;
	}

	/**
	 * 获取总数量
	 *
	 * @return
	 */
	public int getIPCCount() {
		return parser.getTotal();
	}

	/**
	 * 获取某个ipc的节点id,为空时返回"0"
	 *
	 * @return
	 */
	public String getNodeID(int pos) {
		// TextUtils.isEmpty treats null and "" alike, so both give "0".
		return !TextUtils.isEmpty(((IPCinfoSchema)
				parser.getIpc().get(pos)).getNid()) ? ((IPCinfoSchema)
				parser.getIpc().get(pos)).getNid() : "0";
	}
	
	/**
	 * 获取parser对象中的属性
	 *
	 * @return
	 */
	public ParseIPC getParseIPC() {
		return parser;
	}

	
	/**
	 *  通过nid查找节点位置
	 * 
	 * @param nid
	 * @return
	 */
	public int getPositionById(long nid){
		// Each nid checked before the match must be numeric, or parseLong throws; returns the
		// first matching position, or -1.
		ArrayList ei = parser.getIpc();
		for (int i = 0; i < ei.size(); i++) {
			IPCinfoSchema ipcinfo = (IPCinfoSchema) ei.get(i);
			long id = Long.parseLong(ipcinfo.getNid());
			if(id == nid){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 获取某个ipc下的名字
	 *
	 * @param pos
	 * @return
	 */
	public String getipcname(int pos) {
		return ((IPCinfoSchema) parser.getIpc().get(pos)).getIpcname();
	}

	/**
	 * 获取某个ipc在线状态
	 *
	 * @param pos
	 * @return
	 */
	public int getipconline(int pos) {
		return ((IPCinfoSchema) parser.getIpc().get(pos)).getOnline();
	}

	/**
	 * 获取某个ipc云台状态
	 *
	 * @param pos
	 * @return
	 */
	public int getipcptz(int pos) {
		return ((IPCinfoSchema) parser.getIpc().get(pos)).getPtz();
	}

	/**
	 * 获取某个ips绑定状态
	 *
	 * @param pos
	 * @return
	 */
	public int getipcstatus(int pos) {
		return ((IPCinfoSchema) parser.getIpc().get(pos)).getDevicestatus();
	}


	/**
	 * 保存设备名称
	 * 
	 * @param pos
	 * @param str
	 */
	public void modifyCameraName(int pos, String str) {
		// Replaces in place; pos must already be within the list filled by parseJson.
		cameraName.set(pos, str);
	}

	/**
	 * 保存设备状态
	 * 
	 * @param pos
	 * @param status
	 */
	public void modifyCameraStatus(int pos, int status) {
		cameraStatus.set(pos, status);
	}

	/**
	 * Description:解析Json
	 *
	 * @param json
	 */
	public void parseJson(String json) {
		LogUtil.d(json);
		try {
			currCamPos = 0;
			// The lists are cleared first; any exception is swallowed, so after a failure they
			// hold only what was added before it.
			cameraName.clear();
			cameraStatus.clear();
			// Encodes with the platform default charset and decodes as UTF-8; where the default is
			// UTF-8, the text is unchanged.
			String utf8Json = new String(json.getBytes(), "UTF-8");
			parser = new ParseIPC();
			parser.parseJson(utf8Json);
			// Names are saved before statuses. Both lists were cleared above, so they hold this
			// parse alone.
			saveCameraName();
			saveCameraStatus();
		} catch (Exception e) {

		}
	}

	/**
	 * 保存设备名称
	 */
	public void saveCameraName() {
		for (int i = 0; i < getIPCCount(); i++) {
			cameraName.add(getipcname(i));
		}
	}

	/**
	 * 保存设备状态
	 *
	 */
	public void saveCameraStatus() {
		for (int i = 0; i < getIPCCount(); i++) {
			// Stored as Integer; getCameraStatus unboxes it back to int.
			cameraStatus.add(Integer.valueOf(getipcstatus(i)));
		}
	}

	public void setCurrCamPos(int currCamPos) {
		this.currCamPos = currCamPos;
	}
}
