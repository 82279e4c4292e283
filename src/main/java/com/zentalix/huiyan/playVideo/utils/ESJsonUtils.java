package com.zentalix.huiyan.playVideo.utils;

import com.zentalix.huiyan.playVideo.model.CAMinfoSchema;
import com.zentalix.huiyan.playVideo.model.ESintoSchema;
import com.zentalix.huiyan.playVideo.model.ParseEs;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 解析的Json工具类
 */
public class ESJsonUtils {

	private ParseEs parser;

	public static ESJsonUtils esjsonUtils = null;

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

	/**
	 * Runs only once, when getESJsonUtils first creates the instance.
	 */
	private void initCameraLists() {
		cameraName = new ArrayList();
		cameraStatus = new ArrayList();
	}

	/**
	 * Description:获取ESJsonUtils对象
	 *
	 */
	public static ESJsonUtils getESJsonUtils() {
		if (null == esjsonUtils) {
			esjsonUtils = new ESJsonUtils();
			esjsonUtils.initCameraLists();
		}
		return esjsonUtils;
	}

	/**
	 * 获取总数量
	 * 
	 * @return
	 */
	public int getAllCamCount() {
		int count = 0;
		// parser is null until parseJson has run. Sums camcount over every es entry.
		for (int i = 0; i < parser.getEs().size(); i++) {
			count += ((ESintoSchema) parser.getEs().get(i)).getCamcount();
		}
		return count;
	}

	/**
	 * 获取某个es下设备的数量
	 *
	 * @param p
	 * @return
	 */
	public int getCamCount(int p) {
		return ((ESintoSchema) parser.getEs().get(p)).getCamcount();
	}

	public ArrayList getCameraName() {
		return cameraName;
	}

	public int getCurrCamPos() {
		return currCamPos;
	}

	/**
	 * 获取总数量
	 * 
	 * @return
	 */
	public ArrayList getEsCount() {
		return parser.getEs();
	}

	/**
	 * 获取某个es下的名字
	 *
	 * @param p
	 * @return
	 */
	public String getSname(int p) {
		return ((ESintoSchema) parser.getEs().get(p)).getSname();
	}

	public ArrayList getTs() {
		return parser.getTs();
	}

	/**
	 * 设备名称和状态
	 */
	public void initCamNameAndStatus() {

		ArrayList ei = parser.getEs();

		Iterator it = ei.iterator();
		while (it.hasNext()) {
			ESintoSchema esinfo = (ESintoSchema) it.next();
			int count = esinfo.getCamcount();

			for (int i = 0; i < count; i++) {
				CAMinfoSchema caminfo = (CAMinfoSchema) esinfo.getCam().get(i);
				// Name is sname directly followed by cname with no separator. parseJson clears the
				// list first, so only this parse's names are kept. Assumes camcount does not
				// exceed the cam list size.
				cameraName.add(esinfo.getSname() + "" + caminfo.getCname());

			}
		}
	}

	/**
	 * Description:解析Json
	 *
	 * @param json
	 */
	public void parseJson(String json) {
		LogUtil.d(json);
		try {
			// Any exception in parsing or name building is swallowed, leaving whatever state was
			// reached.
			currCamPos = 0;
			cameraName.clear();
			// Android's default charset is UTF-8, so this round trip leaves the text unchanged.
			String utf8Json = new String(json.getBytes(), "UTF-8");
			parser = new ParseEs();
			parser.parseJson(utf8Json);
			initCamNameAndStatus();
		} catch (Exception e) {

		}
	}

	public void setCameraName(ArrayList cameraName) {
		this.cameraName = cameraName;
	}

	public void setCurrCamPos(int currCamPos) {
		this.currCamPos = currCamPos;
	}

}
