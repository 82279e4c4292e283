/*
 * Logs in through MsgService against the in-process TGClientSDK and checks where each asynchronous
 * answer lands. Each Recorder subclass implements exactly one callback interface and records what
 * it gets, and await polls until something arrives. Before each request the test sets a fresh
 * recorder as the service's callback, so an answer must reach the callback that is current when it
 * comes back. The second test checks that later requests use the newest login handle, and that a
 * request made after logout fails through its PDialogListener.
 */
package com.zentalix.huiyan.playVideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.callback.BaseCallback;
import com.zentalix.huiyan.playVideo.callback.CameraInfoCallback;
import com.zentalix.huiyan.playVideo.callback.DeviceTreeCallback;
import com.zentalix.huiyan.playVideo.callback.LoginCallback;
import com.zentalix.huiyan.playVideo.request.GetCameraInfoRequest;
import com.zentalix.huiyan.playVideo.request.GetDeviceTreeRequest;
import com.zentalix.huiyan.playVideo.request.LoginRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

/** MsgCallbackHandler's routing and PersonManager's login handle, driven through MsgService as the screens do. */
public class MsgRoutingTest extends HostTestCase {

	/** A failed login reaches the registered callback's onError; each answer goes to the callback of its kind. */
	@Test
	public void answersReachTheRegisteredCallback() throws Exception {
		Recorder login = new LoginRecorder();
		service.setCallback(login);
		// TGClientSDK.answerLogin drops the handle for an unknown user or a wrong password and
		// sends only errCode ERR_WRONG_ACCOUNT, so the test expects onError with that code and the
		// login flag still false.
		service.onLoginClick(login("org_admin", "wrong"), null);
		login.await();
		assertEquals(TGClientSDK.ERR_WRONG_ACCOUNT, login.error);
		assertFalse(MsgService.isUserLogin);

		login = logInThroughService("org_admin", "org123");
		// "Flag" is copied by answerLogin from the account's "flag" in the site data, so the
		// expected 1 is whatever that data gives org_admin.
		assertEquals(1, login.answer.getInt("Flag"));

		Recorder tree = new TreeRecorder();
		service.setCallback(tree);
		GetDeviceTreeRequest request = new GetDeviceTreeRequest();
		// TGClient_GetTreeNodes answers only for a node at or below the account's organisation;
		// for any other node the total is 0 and the page is empty.
		request.setCurrNodeid(1);
		request.setLimit(20);
		PersonManager.getPersonManager().doGetDeviceTreeNode(request, null);
		tree.await();
		assertEquals("tree", tree.kind);
		// The login's total counts only the sub-organisations of the account's organisation, while
		// the tree's total counts the sub-organisations and the devices of node 1. The two are
		// equal only when node 1 is that organisation and holds no devices directly.
		assertEquals(login.answer.getJSONObject("JSON").getInt("total"), tree.answer.getInt("total"));
	}

	/** Later calls use the latest login's handle; after logout that handle is gone and calls fail. */
	@Test
	public void callsUseTheLatestLoginHandle() throws Exception {
		// Each login gets a new handle from TGClientSDK's counter, and both stay registered; only
		// the answer below shows which one PersonManager uses.
		logInThroughService("org_admin", "org123");
		logInThroughService("shop_owner", "shop123");
		Recorder cameras = new CameraRecorder();
		service.setCallback(cameras);
		PersonManager.getPersonManager().doGetCameraInfo(new GetCameraInfoRequest(), null);
		cameras.await();
		// The callback receives the message's data, so the path is jsonstr, then es, then the
		// first device. That device's esid must belong to shop_owner, not to org_admin.
		JSONObject es = cameras.answer.getJSONObject("jsonstr").getJSONArray("es").getJSONObject(0);
		assertEquals("8800200001", es.getString("esid"));

		// TGClient_Logout removes the handle, so ask() returns RET_FAILED for every later request
		// on it without sending any message.
		PersonManager.getPersonManager().doLogout(null, null);
		// A 0 in the array means no result yet. The wait below can only end on a non-zero result,
		// such as RET_FAILED (-1); a RET_OK (0) would look like no answer at all.
		final int[] result = { 0 };
		PersonManager.getPersonManager().doGetCameraInfo(new GetCameraInfoRequest(), new PDialogListener() {
			@Override
			public void onPostExecute(int value) {
				result[0] = value;
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != 0;
			}
		});
		assertEquals(TGClientSDK.RET_FAILED, result[0]);
	}

	private Recorder logInThroughService(String user, String password) throws Exception {
		Recorder login = new LoginRecorder();
		service.setCallback(login);
		// The address, port and login type come from login(); a failed login shows up as kind
		// "error", and the assertion below then fails at once.
		service.onLoginClick(login(user, password), null);
		login.await();
		assertEquals("login", login.kind);
		return login;
	}

	/**
	 * TGClient_AsyncLogin answers only when the IP and port match the site's "server" entry,
	 * comparing the port as unsigned. For any other address it returns a handle but never sends a
	 * message, and await would keep waiting.
	 */
	private static LoginRequest login(String user, String password) {
		LoginRequest request = new LoginRequest();
		request.setServerIP("127.0.0.1");
		request.setServerPort((short) 13000);
		request.setUser(user);
		request.setPwd(password);
		request.setLoginType(TGClientSDK.TGLoginType.TGLOGIN_Company.getType());
		return request;
	}

	/** Stands for a screen's callback: keeps the first answer or error it gets. */
	private static class Recorder implements BaseCallback {
		/**
		 * These fields are written by whichever thread delivers the answer and read by the polling
		 * wait, so they are volatile.
		 */
		volatile String kind;
		volatile JSONObject answer;
		volatile int error;

		void record(String kind, Object json) {
			// The answer is set before kind. Once await sees a non-null kind, the answer written
			// before that volatile write is visible too.
			answer = (JSONObject) json;
			this.kind = kind;
		}

		public void onError(int errorCode) {
			// The code goes in before kind for the same ordering reason, and kind "error" is what
			// logInThroughService rejects.
			error = errorCode;
			kind = "error";
		}

		void await() throws Exception {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return kind != null;
				}
			});
		}
	}

	private static class LoginRecorder extends Recorder implements LoginCallback {
		public void onLoginSuccess(Object obj) {
			record("login", obj);
		}

		/**
		 * Not recorded, so an authorisation message alone leaves kind null and await still waits
		 * for onLoginSuccess.
		 */
		public void onAuthorSuccess(JSONObject json) {
		}
	}

	private static class TreeRecorder extends Recorder implements DeviceTreeCallback {
		public void onGetDeviceTree(JSONObject json) {
			record("tree", json);
		}
	}

	private static class CameraRecorder extends Recorder implements CameraInfoCallback {
		public void onGetCameraInfo(JSONObject json) {
			record("cameras", json);
		}
	}
}
