/*
 * Base for the app's Robolectric tests. Before each test it creates MsgService and registers its
 * binder with the application shadow. After each test it destroys that service and drops the site
 * override. Subclasses drive screens through the helpers: logIn fills and submits the login form,
 * follow picks up the started activity, and click, type and waitUntil act on views and let the
 * main looper run.
 */
package com.zentalix.huiyan.playVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zentalix.huiyan.playVideo.utils.MsgService;

/**
 * Does the host's part for the tests, as Robolectric leaves it to them: MsgService's binder, following
 * started activities, idling the main looper while the SDK stand-in answers from its own thread, and
 * the network type. A test may serve its own site with {@link #useSite(String)} before {@link #host()}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostTestCase {
	protected Application app;
	protected MsgService service;
	/**
	 * Kept so stopHost destroys the same instance host created.
	 */
	private ServiceController<MsgService> serviceController;

	@Before
	public void host() {
		app = RuntimeEnvironment.getApplication();
		serviceController = Robolectric.buildService(MsgService.class).create();
		service = serviceController.get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MsgService.class),
				service.onBind(new Intent(app, MsgService.class)));
	}

	@After
	public void stopHost() {
		// Runs the service's onDestroy so nothing carries over; the next test builds a new
		// service.
		serviceController.destroy();
		// Clearing the property makes the next test read the shipped site again.
		System.clearProperty("tgsdk.site");
	}

	/** Serves the given site JSON instead of the shipped one, until the test ends; call it before host() runs. */
	protected static void useSite(String json) {
		try {
			// The JSON is written as UTF-8 to a new temporary file, and the property carries that
			// file's path.
			File file = File.createTempFile("site", ".json");
			FileOutputStream out = new FileOutputStream(file);
			out.write(json.getBytes("UTF-8"));
			out.close();
			System.setProperty("tgsdk.site", file.getPath());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void useWifi() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network reports a connected Wi-Fi link, so code that checks the network type
		// sees Wi-Fi.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most five seconds. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is 5000 ms from the first call.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			// The looper is idled before each check so posted results are applied; the sleep gives
			// other threads time before the next round.
			idle();
			if (condition.call()) {
				return;
			}
			// The condition is always checked at least once; the assertion fails only after the
			// deadline has passed.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits for the next started activity, checks its class and sets it up as the host would. */
	protected <T extends Activity> T follow(Class<T> cls) throws Exception {
		// A one-element array lets the anonymous Callable hand the intent out, because it can only
		// capture effectively final locals.
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent from the queue, so each follow
				// consumes one started activity.
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// Fails if another activity was started first.
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, next[0]).setup().get();
		idle();
		return activity;
	}

	/**
	 * Opens the login screen on Wi-Fi, shows the address field by tapping the logo three times, and
	 * logs in at the stand-in's address; returns the login screen.
	 */
	protected com.zentalix.huiyan.playVideo.activity.LoginActivity logIn(String account, String password) {
		// Wi-Fi is set before the activity is built, so its first network check already sees it.
		useWifi();
		com.zentalix.huiyan.playVideo.activity.LoginActivity login = Robolectric
				.buildActivity(com.zentalix.huiyan.playVideo.activity.LoginActivity.class).setup().get();
		idle();
		// Three taps on the logo reveal the address field.
		for (int i = 0; i < 3; i++) {
			click(login, R.id.iv_login_yuanjian_logo);
		}
		type(login, R.id.et_login_ipaddress, "127.0.0.1");
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_password, password);
		// Returns without waiting; callers use follow to reach the screen the login opens.
		click(login, R.id.btn_login_logbutton);
		return login;
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// A missing view fails here with an assertion instead of a NullPointerException.
		assertNotNull(view);
		view.performClick();
		// Idling runs whatever the click posted.
		idle();
	}
}
