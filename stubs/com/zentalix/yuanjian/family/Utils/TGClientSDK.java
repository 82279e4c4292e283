/*
 * Stand-in for the maker's native client SDK (TGClientSDK), for the platform server behind it and for
 * its cameras, none of which can be had here. One in-process class plays all three parts.
 *
 * It serves one site read from a JSON data file: tgsdk-site.json on the class path (shipped in stubs/),
 * or the file that the system property "tgsdk.site" names, read again at each TGClient_Init. The site
 * holds the server's address, the stream server, the largest page it serves, the accounts, the
 * organisation tree, the devices with their cameras, and the alarms. An alarm time is either
 * "yyyy-MM-dd HH:mm:ss" or "D HH:mm:ss", D being days from the day the site is read (0 today, -1
 * yesterday).
 *
 * Answers are computed from that data and from each call's arguments. Requests to the server return at
 * once (0, or a login handle) and their answers come later from the stand-in's own thread through the
 * login's MsgCallBack, as the JSON messages utils/MsgCallbackHandler parses. Streams deliver generated
 * RGB_565 frames and PCM audio through YuvCallBack from a thread of their own until their stop.
 */
package com.zentalix.yuanjian.family.Utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGClientSDK {

	/**
	 * errCode of the one failure message this site sends: a login with an unknown account or a
	 * wrong password, {"errCode":1,"msgType":8249}. ToolUtils.getErrorInfo shows it as
	 * result_wrong_account. No other errCode is ever sent.
	 */
	public static final int ERR_WRONG_ACCOUNT = 1;

	/** Return value: done, or the request went to the server and its answer comes as a message. */
	public static final int RET_OK = 0;
	/**
	 * Return value: no such login or play handle (or not logged in), nothing to snap or record,
	 * a file that can't be written, a wrong stream address or period, or a call this site doesn't
	 * serve.
	 */
	public static final int RET_FAILED = -1;
	/**
	 * Return value of a stream start: the device or camera is unknown to the account, or offline
	 * (RealPlayErrorCallBack shows es_not_exist).
	 */
	public static final int RET_ES_NOT_EXIST = -7;

	/** Names a site data file to serve instead of the shipped one. */
	public static final String SITE_PROPERTY = "tgsdk.site";
	private static final String SITE_RESOURCE = "tgsdk-site.json";

	// msgType of the answers (utils/Constants)
	private static final int MSG_LOGIN = 0x2039;
	private static final int MSG_DEVICE_TREE = 0x2041;
	private static final int MSG_ALARM_NOTIFY = 0x2055;
	private static final int MSG_CAMERA_INFO = 0x2062;

	// Streams: what nogl/BaseSurfaceView draws and what YuvCallbackListener tells apart
	private static final int FRAME_WIDTH = 320;
	private static final int FRAME_HEIGHT = 240;
	private static final int FRAMES_PER_SECOND = 5;
	private static final int VIDEO_PLAY_ID = 100;
	private static final int VIDEO_PAYLOAD = 0;
	private static final int AUDIO_PLAY_ID = 101;
	private static final int AUDIO_PAYLOAD = 4;
	private static final int AUDIO_SAMPLE_RATE = 8000;
	private static final int AUDIO_BITS = 16;
	private static final int AUDIO_CHANNELS = 1;

	private static final int STREAM_REAL = 0;
	private static final int STREAM_VOD = 1;
	private static final int STREAM_CLOUD = 2;
	private static final int STREAM_DEMO = 3;

	private static TGClientSDK instance = null;

	/** The server's thread; null while the stand-in is not started. */
	private ExecutorService server;
	private volatile JSONObject site;
	private final Map<Integer, Login> logins = new HashMap<Integer, Login>();
	private final Map<Integer, Stream> streams = new HashMap<Integer, Stream>();
	/** Login and play handles come from one counter, so none is ever 0 or negative. */
	private int lastHandle = 0;

	public interface MsgCallBack {
		void onCallback(String msg, int flag);
	}

	public interface DecCallBack {
		void onDecCallback(int mediaHandle, byte[] data, int dataSize, int offset, int mediaType,
				int media, int sampleRate, int sampleSize, long pts, int frameType);
	}

	public interface YuvCallBack {
		void onYuvCallback(int playHandle, byte[] yuvData, int yuvDataSize, int nPlayID,
				int payloadType, int sampleRate, int imgWidth, int imgHeight, long ntimestamp, int ntag);
	}

	public interface TGNotify {
		void onCallback(int playID, String key, int value_len, int value);
	}

	public enum TGLoginType {
		TGLOGIN_Company(1);

		private int type;

		private TGLoginType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	public enum CloudSwitcher {
		TGCLOUD_Off(0), TGCLOUD_On(1);

		private int type;

		private CloudSwitcher(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	private TGClientSDK() {
	}

	public static synchronized TGClientSDK getInstance() {
		if (instance == null) {
			instance = new TGClientSDK();
		}
		return instance;
	}

	/** The instance getInstance made, or null before that. */
	public static TGClientSDK getExistingInstance() {
		return instance;
	}

	/**
	 * Reads the site and starts the server's thread. Starting again first ends everything the
	 * last start began, as Destroy does.
	 */
	public int TGClient_Init() {
		TGClient_Destroy();
		JSONObject loaded = loadSite();
		synchronized (this) {
			site = loaded;
			server = Executors.newSingleThreadExecutor();
		}
		return RET_OK;
	}

	/** Stops every stream, forgets every login and stops the server's thread. */
	public int TGClient_Destroy() {
		List<Stream> stopping;
		synchronized (this) {
			stopping = new ArrayList<Stream>(streams.values());
			streams.clear();
			logins.clear();
			if (server != null) {
				server.shutdownNow();
				server = null;
			}
		}
		for (Stream stream : stopping) {
			stream.stop();
		}
		return RET_OK;
	}

	/**
	 * Returns a login handle at once. The login message follows from the server's thread, and
	 * only when serverIP and serverPort are the site's server: anywhere else nobody answers.
	 */
	public int TGClient_AsyncLogin(String serverIP, short serverPort, final String user,
			final String pwd, long nodeID, MsgCallBack callback, int loginType) {
		final int handle;
		final Login login = new Login(callback);
		synchronized (this) {
			if (server == null) {
				return RET_FAILED;
			}
			handle = ++lastHandle;
			logins.put(handle, login);
			JSONObject address = site.optJSONObject("server");
			if (!address.optString("ip").equals(serverIP)
					|| address.optInt("port") != (serverPort & 0xFFFF)) {
				return handle;
			}
			server.execute(new Runnable() {
				@Override
				public void run() {
					answerLogin(handle, login, user, pwd);
				}
			});
		}
		return handle;
	}

	/** Ends the login and the streams it started. */
	public int TGClient_Logout(int loginHandle) {
		List<Stream> stopping = new ArrayList<Stream>();
		synchronized (this) {
			if (logins.remove(loginHandle) == null) {
				return RET_FAILED;
			}
			for (Iterator<Stream> it = streams.values().iterator(); it.hasNext();) {
				Stream stream = it.next();
				if (stream.loginHandle == loginHandle) {
					stopping.add(stream);
					it.remove();
				}
			}
		}
		for (Stream stream : stopping) {
			stream.stop();
		}
		return RET_OK;
	}

	/**
	 * A page of the node's children. Pages count from 0 here, as CameraFragment's first request
	 * (0) shows; a node outside the account's organisation has no children to it.
	 */
	public int TGClient_GetTreeNodes(final int loginHandle, final int node, final int start,
			final int limit) {
		return ask(loginHandle, new Answer() {
			@Override
			public JSONObject answer(JSONObject account) throws JSONException {
				List<JSONObject> children = new ArrayList<JSONObject>();
				if (account.optInt("jsontype") == 1
						&& isInside(node, account.optInt("orgn"))) {
					children.addAll(orgnChildren(node));
					children.addAll(deviceChildren(node));
				}
				int size = pageSize(limit);
				JSONArray nodes = new JSONArray();
				for (JSONObject child : page(children, start * size, size)) {
					nodes.put(treeNode(child));
				}
				JSONObject data = new JSONObject();
				data.put("total", children.size());
				data.put("Nodes", nodes);
				return message(MSG_DEVICE_TREE, data);
			}
		});
	}

	/**
	 * The account's devices with their cameras' states, from startIndex on; a limit of 0 or less
	 * means all of them (PersonManager asks 0, -1).
	 */
	public int TGClient_GetCamerInfo(final int loginHandle, final int startIndex, final int limit) {
		return ask(loginHandle, new Answer() {
			@Override
			public JSONObject answer(JSONObject account) throws JSONException {
				List<JSONObject> devices = devicesOf(account);
				int size = limit > 0 ? limit : devices.size();
				JSONArray es = new JSONArray();
				for (JSONObject device : page(devices, startIndex, size)) {
					JSONArray cams = new JSONArray();
					JSONArray siteCams = device.getJSONArray("cams");
					for (int i = 0; i < siteCams.length(); i++) {
						JSONObject cam = siteCams.getJSONObject(i);
						JSONObject info = new JSONObject();
						info.put("camid", cam.getInt("cid"));
						info.put("state", isOnline(device, cam) ? 1 : 0);
						info.put("cloudstate", cam.optInt("cloud"));
						info.put("ptz", cam.optInt("ptz"));
						info.put("devicestatus", cam.optInt("devicestatus"));
						cams.put(info);
					}
					JSONObject esInfo = new JSONObject();
					esInfo.put("esid", device.getString("nid"));
					esInfo.put("isbandwidth", device.optInt("bandwidth"));
					esInfo.put("netType", device.optInt("net"));
					esInfo.put("cams", cams);
					es.put(esInfo);
				}
				JSONObject jsonstr = new JSONObject();
				jsonstr.put("total", devices.size());
				jsonstr.put("es", es);
				JSONObject data = new JSONObject();
				data.put("jsonstr", jsonstr);
				return message(MSG_CAMERA_INFO, data);
			}
		});
	}

	/**
	 * A page of the account's alarms inside startTime..endTime (either may be null: no bound),
	 * newest first, with their total. Pages count from 1 here, as InfoFragment's first request (1)
	 * shows.
	 */
	public int TGClient_GetAlarmNotify(final int loginHandle, final int start, final int limit,
			final String startTime, final String endTime) {
		return ask(loginHandle, new Answer() {
			@Override
			public JSONObject answer(JSONObject account) throws JSONException {
				List<String> nids = new ArrayList<String>();
				for (JSONObject device : devicesOf(account)) {
					nids.add(device.getString("nid"));
				}
				List<JSONObject> found = new ArrayList<JSONObject>();
				JSONArray alarms = site.getJSONArray("alarms");
				for (int i = 0; i < alarms.length(); i++) {
					JSONObject alarm = alarms.getJSONObject(i);
					String time = alarm.getString("time");
					if (nids.contains(alarm.getString("nid"))
							&& (startTime == null || time.compareTo(startTime) >= 0)
							&& (endTime == null || time.compareTo(endTime) <= 0)) {
						found.add(alarm);
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return b.optString("time").compareTo(a.optString("time"));
					}
				});
				int size = pageSize(limit);
				JSONArray page = new JSONArray();
				for (JSONObject alarm : page(found, (Math.max(start, 1) - 1) * size, size)) {
					page.put(alarm);
				}
				JSONObject data = new JSONObject();
				data.put("total", found.size());
				data.put("data", page);
				return message(MSG_ALARM_NOTIFY, data);
			}
		});
	}

	public int TGClient_StartRealPlay(int loginHandle, long ipcId, int chnId, DecCallBack decCB,
			YuvCallBack yuvCB, TGNotify notifyCB, int context) {
		return startStream(STREAM_REAL, loginHandle, ipcId, chnId, 0, yuvCB, notifyCB);
	}

	/** Plays the period startTime..endTime ("yyyy-MM-dd HH:mm:ss") of one camera. */
	public int TGClient_StartVodPlay(int loginHandle, long ipcId, int chnId, String startTime,
			String endTime, int recordType, DecCallBack decCB, YuvCallBack yuvCB, TGNotify notifyCB,
			int context) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		long seconds;
		try {
			seconds = (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 1000;
		} catch (ParseException e) {
			return RET_FAILED;
		}
		if (seconds <= 0) {
			return RET_FAILED;
		}
		return startStream(STREAM_VOD, loginHandle, ipcId, chnId, (int) seconds, yuvCB, notifyCB);
	}

	/** The look-around stream, served only by the site's stream server (its tip and tsp). */
	public int TGClient_StartDemoVideo(int loginHandle, String pIp, short nPort, long llIpcId,
			short nChannel, int hWnd, DecCallBack decCB, YuvCallBack yuvCB, TGNotify notifyCB,
			int context) {
		JSONObject ts = site != null ? site.optJSONObject("stream") : null;
		if (ts == null || !ts.optString("tip").equals(pIp) || ts.optInt("tsp") != (nPort & 0xFFFF)) {
			return RET_FAILED;
		}
		return startStream(STREAM_DEMO, loginHandle, llIpcId, nChannel, 0, yuvCB, notifyCB);
	}

	/**
	 * The site keeps no list of cloud files, so any fileId of an online device plays, from its
	 * first camera, with no length to report.
	 */
	public int TGClient_StartCloudVodFileStream(int loginHandle, long ipcId, int fileId, int hwnd,
			DecCallBack decCB, YuvCallBack yuvCB, TGNotify notifyCB, int context) {
		return startStream(STREAM_CLOUD, loginHandle, ipcId, -1, 0, yuvCB, notifyCB);
	}

	public int TGClient_StopRealPlay(int loginHandle, int playHandle) {
		return stopStream(STREAM_REAL, loginHandle, playHandle);
	}

	public int TGClient_StopVodPlay(int loginHandle, int playHandle) {
		return stopStream(STREAM_VOD, loginHandle, playHandle);
	}

	public int TGClient_StopDemoVideo(int loginHandle, int playHandle) {
		return stopStream(STREAM_DEMO, loginHandle, playHandle);
	}

	public int TGClient_StopCloudVodStream(int loginHandle, int playHandle) {
		return stopStream(STREAM_CLOUD, loginHandle, playHandle);
	}

	/** Writes the stream's last frame as a JPEG at fullFileName. */
	public int TGClient_Snapshot(int loginHandle, int playHandle, String fullFileName, int playType) {
		Stream stream = streamOf(loginHandle, playHandle);
		byte[] frame = stream != null ? stream.lastFrame : null;
		if (frame == null) {
			return RET_FAILED;
		}
		int[] colors = new int[FRAME_WIDTH * FRAME_HEIGHT];
		for (int i = 0; i < colors.length; i++) {
			int rgb565 = (frame[2 * i] & 0xFF) | ((frame[2 * i + 1] & 0xFF) << 8);
			colors[i] = 0xFF000000 | ((rgb565 & 0xF800) << 8) | ((rgb565 & 0x07E0) << 5)
					| ((rgb565 & 0x001F) << 3);
		}
		Bitmap bitmap = Bitmap.createBitmap(colors, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
		try {
			FileOutputStream out = new FileOutputStream(fullFileName);
			boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return written ? RET_OK : RET_FAILED;
		} catch (IOException e) {
			return RET_FAILED;
		}
	}

	/** From now on the stream's frames (raw RGB_565) go to fullFileName too. */
	public int TGClient_StartRecord(int loginHandle, int playHandle, String fullFileName, int playType) {
		Stream stream = streamOf(loginHandle, playHandle);
		if (stream == null) {
			return RET_FAILED;
		}
		synchronized (stream) {
			if (stream.record != null) {
				return RET_FAILED;
			}
			try {
				stream.record = new FileOutputStream(fullFileName);
			} catch (IOException e) {
				return RET_FAILED;
			}
		}
		return RET_OK;
	}

	public int TGClient_StopRecord(int loginHandle, int playHandle, int playType) {
		Stream stream = streamOf(loginHandle, playHandle);
		if (stream == null) {
			return RET_FAILED;
		}
		synchronized (stream) {
			return stream.closeRecord() ? RET_OK : RET_FAILED;
		}
	}

	/** The heartbeat count is taken by a logged-in session and changes nothing on this site. */
	public int TGClient_SetOnlineNum(int loginHandle, int onlineNum) {
		return account(loginHandle) != null ? RET_OK : RET_FAILED;
	}

	/** The site keeps no feedback. */
	public int TGClient_FeedBack(int loginHandle, String szTime, String szSoftVersion,
			String szBackType, String szContent) {
		return RET_FAILED;
	}

	/** The site's data is not changed by a client: cameras can't be switched. */
	public int TGClient_SwitchCamer(int loginHandle, int nTurnOff, long ipcId) {
		return RET_FAILED;
	}

	/** The site's data is not changed by a client: cloud storage can't be switched. */
	public int TGClient_SetCloud(int loginHandle, long ipcId, int chnId, int switcher) {
		return RET_FAILED;
	}

	/** The site keeps no cloud recordings to list. */
	public int TGClient_GetVodPeriod(int loginHandle, long ipcId, int cameraId, String beginTime,
			String endTime, int type, int recordType) {
		return RET_FAILED;
	}

	/** The site keeps no cloud recordings to play by time. */
	public int TGClient_StartCloudVodTimeStream(int loginHandle, long ipcId, String startTime,
			String endTime, int hwnd, DecCallBack decCB, YuvCallBack yuvCB, TGNotify notifyCB,
			int context) {
		return RET_FAILED;
	}

	// ---- the server ----

	private interface Answer {
		JSONObject answer(JSONObject account) throws JSONException;
	}

	/** One login: the callback its answers go to, and its account once the server accepted it. */
	private static class Login {
		final MsgCallBack callback;
		volatile JSONObject account;

		Login(MsgCallBack callback) {
			this.callback = callback;
		}
	}

	private void answerLogin(int handle, Login login, String user, String pwd) {
		try {
			JSONObject account = null;
			JSONArray accounts = site.getJSONArray("accounts");
			for (int i = 0; i < accounts.length(); i++) {
				if (accounts.getJSONObject(i).getString("user").equals(user)) {
					account = accounts.getJSONObject(i);
					break;
				}
			}
			if (account == null || !account.getString("password").equals(pwd)) {
				synchronized (this) {
					logins.remove(handle);
				}
				JSONObject failed = new JSONObject();
				failed.put("errCode", ERR_WRONG_ACCOUNT);
				failed.put("msgType", MSG_LOGIN);
				login.callback.onCallback(failed.toString(), handle);
				return;
			}
			login.account = account;
			JSONObject result = new JSONObject();
			result.put("returncode", 0);
			result.put("jsontype", account.getInt("jsontype"));
			result.put("Flag", account.getInt("flag"));
			result.put("JSON", account.getInt("jsontype") == 1 ? orgnJson(account) : esJson(account));
			login.callback.onCallback(message(MSG_LOGIN, new JSONArray().put(result)).toString(), handle);
		} catch (JSONException e) {
			throw new IllegalStateException("bad site data", e);
		}
	}

	/** The first page of the organisations under the account's organisation. */
	private JSONObject orgnJson(JSONObject account) throws JSONException {
		int orgn = account.getInt("orgn");
		List<JSONObject> children = orgnChildren(orgn);
		JSONArray orgns = new JSONArray();
		for (JSONObject child : page(children, 0, pageSize(0))) {
			JSONObject item = new JSONObject();
			item.put("orgnid", child.getInt("id"));
			item.put("orgn_name", child.getString("name"));
			orgns.put(item);
		}
		JSONObject json = new JSONObject();
		json.put("orgns", orgns);
		json.put("orgn_parent", orgn);
		json.put("total", children.size());
		return json;
	}

	/** The account's devices with their cameras, and the stream server. */
	private JSONObject esJson(JSONObject account) throws JSONException {
		JSONArray es = new JSONArray();
		for (JSONObject device : devicesOf(account)) {
			JSONArray cams = new JSONArray();
			JSONArray siteCams = device.getJSONArray("cams");
			for (int i = 0; i < siteCams.length(); i++) {
				JSONObject cam = new JSONObject();
				cam.put("cid", siteCams.getJSONObject(i).getInt("cid"));
				cam.put("cname", siteCams.getJSONObject(i).getString("name"));
				cams.put(cam);
			}
			JSONObject item = new JSONObject();
			item.put("nid", device.getString("nid"));
			item.put("sname", device.getString("name"));
			item.put("cam", cams);
			es.put(item);
		}
		JSONObject json = new JSONObject();
		json.put("es", es);
		json.put("ts", new JSONArray().put(site.getJSONObject("stream")));
		return json;
	}

	/** An organisation as {"pro":{}}, a device with its cameras in pro. */
	private JSONObject treeNode(JSONObject child) throws JSONException {
		JSONObject node = new JSONObject();
		node.put("id", child.getInt("id"));
		node.put("name", child.getString("name"));
		JSONObject pro = new JSONObject();
		if (child.has("nid")) {
			JSONArray cameras = new JSONArray();
			JSONArray cams = child.getJSONArray("cams");
			for (int i = 0; i < cams.length(); i++) {
				JSONObject camera = new JSONObject();
				camera.put("id", cams.getJSONObject(i).getInt("cid"));
				camera.put("name", cams.getJSONObject(i).getString("name"));
				camera.put("pro", new JSONObject().put("cid", cams.getJSONObject(i).getInt("cid")));
				cameras.put(camera);
			}
			pro.put("nid", child.getString("nid"));
			pro.put("state", child.optInt("online"));
			pro.put("children", cameras);
			node.put("type", 2);
		} else {
			node.put("type", 1);
		}
		node.put("pro", pro);
		return node;
	}

	/** Sends the answer from the server's thread when the handle is logged in. */
	private int ask(final int loginHandle, final Answer answer) {
		synchronized (this) {
			final Login login = logins.get(loginHandle);
			if (server == null || login == null || login.account == null) {
				return RET_FAILED;
			}
			server.execute(new Runnable() {
				@Override
				public void run() {
					try {
						String msg = answer.answer(login.account).toString();
						login.callback.onCallback(msg, loginHandle);
					} catch (JSONException e) {
						throw new IllegalStateException("bad site data", e);
					}
				}
			});
		}
		return RET_OK;
	}

	private static JSONObject message(int msgType, Object data) throws JSONException {
		JSONObject msg = new JSONObject();
		msg.put("errCode", 0);
		msg.put("msgType", msgType);
		msg.put("data", data);
		return msg;
	}

	private JSONObject account(int loginHandle) {
		synchronized (this) {
			Login login = logins.get(loginHandle);
			return login != null ? login.account : null;
		}
	}

	/** A limit of 0 or less, or over the site's page size, gets the site's page size. */
	private int pageSize(int limit) {
		int max = site.optInt("page_size");
		return limit > 0 && limit < max ? limit : max;
	}

	private static List<JSONObject> page(List<JSONObject> items, int from, int size) {
		if (from < 0 || from >= items.size()) {
			return new ArrayList<JSONObject>();
		}
		return items.subList(from, Math.min(items.size(), from + size));
	}

	private List<JSONObject> orgnChildren(int parent) throws JSONException {
		List<JSONObject> children = new ArrayList<JSONObject>();
		JSONArray orgns = site.getJSONArray("orgns");
		for (int i = 0; i < orgns.length(); i++) {
			if (orgns.getJSONObject(i).getInt("parent") == parent) {
				children.add(orgns.getJSONObject(i));
			}
		}
		return children;
	}

	private List<JSONObject> deviceChildren(int orgn) throws JSONException {
		List<JSONObject> children = new ArrayList<JSONObject>();
		JSONArray devices = site.getJSONArray("devices");
		for (int i = 0; i < devices.length(); i++) {
			if (devices.getJSONObject(i).optInt("orgn") == orgn) {
				children.add(devices.getJSONObject(i));
			}
		}
		return children;
	}

	/** Whether the organisation is the given top one or below it. */
	private boolean isInside(int orgn, int top) throws JSONException {
		JSONArray orgns = site.getJSONArray("orgns");
		while (orgn != top) {
			int parent = 0;
			for (int i = 0; i < orgns.length(); i++) {
				if (orgns.getJSONObject(i).getInt("id") == orgn) {
					parent = orgns.getJSONObject(i).getInt("parent");
				}
			}
			if (parent == 0) {
				return false;
			}
			orgn = parent;
		}
		return true;
	}

	/** A tree account's devices are those inside its organisation; another's are listed by nid. */
	private List<JSONObject> devicesOf(JSONObject account) throws JSONException {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray devices = site.getJSONArray("devices");
		JSONArray nids = account.optJSONArray("devices");
		for (int i = 0; i < devices.length(); i++) {
			JSONObject device = devices.getJSONObject(i);
			boolean mine = false;
			if (account.optInt("jsontype") == 1) {
				mine = device.optInt("orgn") != 0 && isInside(device.optInt("orgn"), account.getInt("orgn"));
			} else if (nids != null) {
				for (int j = 0; j < nids.length(); j++) {
					mine |= nids.getString(j).equals(device.getString("nid"));
				}
			}
			if (mine) {
				result.add(device);
			}
		}
		return result;
	}

	private static boolean isOnline(JSONObject device, JSONObject cam) {
		return device.optInt("online") == 1 && cam.optInt("online") == 1;
	}

	private JSONObject loadSite() {
		String path = System.getProperty(SITE_PROPERTY);
		try {
			InputStream in = path != null ? new FileInputStream(path)
					: TGClientSDK.class.getClassLoader().getResourceAsStream(SITE_RESOURCE);
			if (in == null) {
				throw new IllegalStateException("no " + SITE_RESOURCE + " on the class path");
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			JSONObject loaded = new JSONObject(bytes.toString("UTF-8"));
			JSONArray alarms = loaded.getJSONArray("alarms");
			for (int i = 0; i < alarms.length(); i++) {
				alarms.getJSONObject(i).put("time", resolveTime(alarms.getJSONObject(i).getString("time")));
			}
			return loaded;
		} catch (IOException e) {
			throw new IllegalStateException("can't read the site " + path, e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad site data " + path, e);
		}
	}

	/** "D HH:mm:ss" becomes the date D days from today; any other time stays as written. */
	private static String resolveTime(String time) {
		if (!time.matches("-?\\d+ \\d\\d:\\d\\d:\\d\\d")) {
			return time;
		}
		String[] parts = time.split(" ");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " " + parts[1];
	}

	// ---- the cameras ----

	/**
	 * Starts a stream of an online camera of the account's device. chnId -1 takes the device's
	 * first camera. A vodSeconds over 0 makes it a recording of that length.
	 */
	private int startStream(int kind, int loginHandle, long ipcId, int chnId, int vodSeconds,
			YuvCallBack yuvCB, TGNotify notifyCB) {
		JSONObject account = account(loginHandle);
		if (account == null) {
			return RET_FAILED;
		}
		JSONObject camera = null;
		try {
			for (JSONObject device : devicesOf(account)) {
				if (device.getString("nid").equals(String.valueOf(ipcId))) {
					JSONArray cams = device.getJSONArray("cams");
					for (int i = 0; i < cams.length(); i++) {
						JSONObject cam = cams.getJSONObject(i);
						if ((chnId == -1 && i == 0 || cam.getInt("cid") == chnId) && isOnline(device, cam)) {
							camera = cam;
						}
					}
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad site data", e);
		}
		if (camera == null) {
			return RET_ES_NOT_EXIST;
		}
		Stream stream;
		synchronized (this) {
			if (server == null) {
				return RET_FAILED;
			}
			stream = new Stream(kind, ++lastHandle, loginHandle, yuvCB, notifyCB, vodSeconds,
					(int) (ipcId % 7) + camera.optInt("cid"));
			streams.put(stream.handle, stream);
		}
		stream.thread.start();
		return stream.handle;
	}

	private int stopStream(int kind, int loginHandle, int playHandle) {
		Stream stream;
		synchronized (this) {
			stream = streamOf(loginHandle, playHandle);
			if (stream == null || stream.kind != kind) {
				return RET_FAILED;
			}
			streams.remove(playHandle);
		}
		stream.stop();
		return RET_OK;
	}

	private synchronized Stream streamOf(int loginHandle, int playHandle) {
		Stream stream = streams.get(playHandle);
		return stream != null && stream.loginHandle == loginHandle ? stream : null;
	}

	/**
	 * One camera's stream on its own thread: a frame and a short PCM tone every 1/5 s until
	 * stopped; a recording also tells its length and, each second, how far it played, and ends at
	 * its end.
	 */
	private static class Stream implements Runnable {
		private static final int[] COLORS = {0x001F, 0x07E0, 0xF800, 0xFFE0, 0x07FF, 0xF81F, 0x8410};

		final int kind;
		final int handle;
		final int loginHandle;
		final YuvCallBack yuvCB;
		final TGNotify notifyCB;
		final int vodSeconds;
		final int color;
		final Thread thread;
		volatile boolean running = true;
		volatile byte[] lastFrame;
		FileOutputStream record;

		Stream(int kind, int handle, int loginHandle, YuvCallBack yuvCB, TGNotify notifyCB,
				int vodSeconds, int look) {
			this.kind = kind;
			this.handle = handle;
			this.loginHandle = loginHandle;
			this.yuvCB = yuvCB;
			this.notifyCB = notifyCB;
			this.vodSeconds = vodSeconds;
			this.color = COLORS[look % COLORS.length];
			this.thread = new Thread(this, "TGClientSDK stream " + handle);
		}

		@Override
		public void run() {
			byte[] pcm = tone();
			if (vodSeconds > 0) {
				notifyCB.onCallback(handle, "file_time", vodSeconds, vodSeconds);
			}
			for (int count = 1; running; count++) {
				byte[] frame = frame(count);
				lastFrame = frame;
				synchronized (this) {
					if (record != null) {
						try {
							record.write(frame);
						} catch (IOException e) {
							closeRecord();
						}
					}
				}
				long timestamp = System.currentTimeMillis();
				yuvCB.onYuvCallback(handle, frame, frame.length, VIDEO_PLAY_ID, VIDEO_PAYLOAD, 0,
						FRAME_WIDTH, FRAME_HEIGHT, timestamp, 0);
				yuvCB.onYuvCallback(handle, pcm, pcm.length, AUDIO_PLAY_ID, AUDIO_PAYLOAD,
						AUDIO_SAMPLE_RATE, AUDIO_BITS, AUDIO_CHANNELS, timestamp, 0);
				if (vodSeconds > 0 && count % FRAMES_PER_SECOND == 0) {
					int played = count / FRAMES_PER_SECOND;
					notifyCB.onCallback(handle, "play_file_time", played, played);
					if (played >= vodSeconds) {
						notifyCB.onCallback(handle, "play_finished", 0, 0);
						return;
					}
				}
				try {
					Thread.sleep(1000 / FRAMES_PER_SECOND);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		/** The camera's colour with a white bar moving across it. */
		private byte[] frame(int count) {
			byte[] frame = new byte[FRAME_WIDTH * FRAME_HEIGHT * 2];
			int bar = (count * 8) % FRAME_WIDTH;
			for (int y = 0; y < FRAME_HEIGHT; y++) {
				for (int x = 0; x < FRAME_WIDTH; x++) {
					int pixel = x >= bar && x < bar + 16 ? 0xFFFF : color;
					int i = 2 * (y * FRAME_WIDTH + x);
					frame[i] = (byte) pixel;
					frame[i + 1] = (byte) (pixel >> 8);
				}
			}
			return frame;
		}

		/** 1/5 s of a quiet 400 Hz tone, 16-bit little-endian mono. */
		private static byte[] tone() {
			int samples = AUDIO_SAMPLE_RATE / FRAMES_PER_SECOND;
			byte[] pcm = new byte[samples * 2];
			for (int i = 0; i < samples; i++) {
				short value = (short) (2000 * Math.sin(2 * Math.PI * 400 * i / AUDIO_SAMPLE_RATE));
				pcm[2 * i] = (byte) value;
				pcm[2 * i + 1] = (byte) (value >> 8);
			}
			return pcm;
		}

		/** Closes the recording; false when there was none. Called holding this stream's lock. */
		boolean closeRecord() {
			if (record == null) {
				return false;
			}
			try {
				record.close();
			} catch (IOException e) {
				// the frames written so far stay in the file
			}
			record = null;
			return true;
		}

		void stop() {
			running = false;
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			synchronized (this) {
				closeRecord();
			}
		}
	}
}
