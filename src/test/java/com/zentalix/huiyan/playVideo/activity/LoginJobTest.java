/*
 * Walks the login screen through each of its outcomes. A tree account and a list account reach
 * MainActivity with json_type 1 and 0, and mobile data brings a confirm dialog first. Each bad
 * input gets its own tip, a silent server ends in a timeout, and back unbinds the service only
 * once. fill builds the screen and enters the address, account and password as a user would. The
 * tests then press login and read the dialogs, the toasts and the next started activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;

public class LoginJobTest extends HostTestCase {

	@Test
	public void treeAccountReachesMainScreen() throws Exception {
		logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		// The default of -1 makes the check fail if the extra is missing.
		assertEquals(1, main.getIntent().getIntExtra("json_type", -1));
	}

	@Test
	public void mobileDataAsksBeforeLoggingIn() throws Exception {
		// No useWifi here, so pressing login asks about mobile data instead of logging in at once.
		click(fill("127.0.0.1", "shop_owner", "shop123"), R.id.btn_login_logbutton);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertEquals(app.getString(R.string.use_mobile_data),
				((TextView) confirm.findViewById(R.id.dialog_tv_prompt_content)).getText().toString());
		// Nothing starts while the question is open.
		assertNull(shadowOf(app).getNextStartedActivity());
		confirm.findViewById(R.id.dialog_btn_prompt_ensure).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(0, follow(MainActivity.class).getIntent().getIntExtra("json_type", -1));
	}

	@Test
	public void eachWrongInputGetsItsTip() throws Exception {
		// A password of only spaces counts as missing.
		LoginActivity login = logIn("org_admin", "  ");
		assertEquals(app.getString(R.string.account_or_password_null), latestToast());

		type(login, R.id.et_login_password, "wrong");
		// 256 is past the 0 to 255 range of an address octet, so the address is refused before any
		// request is made.
		type(login, R.id.et_login_ipaddress, "10.0.0.256");
		click(login, R.id.btn_login_logbutton);
		assertEquals(app.getString(R.string.invalid_ip_format), latestToast());

		type(login, R.id.et_login_ipaddress, "127.0.0.1");
		click(login, R.id.btn_login_logbutton);
		// The server's answer comes from background work, so the tip is polled instead of read at
		// once.
		waitForTip(R.string.result_wrong_account);

		type(login, R.id.et_login_account, "disabled_user");
		type(login, R.id.et_login_password, "disabled123");
		click(login, R.id.btn_login_logbutton);
		waitForTip(R.string.account_disabled);
		// Neither refused account opens MainActivity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** A server that never answers: the loading dialog's timeout ends the login with no_response. */
	@Test
	public void unansweredLoginTimesOut() throws Exception {
		useWifi();
		click(fill("127.0.0.2", "org_admin", "org123"), R.id.btn_login_logbutton);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// At 7.5 s the dialog is still up with no tip. By 9 s it has closed with no_response, so
		// the timeout falls between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
		assertTrue(loading.isShowing());
		assertNull(latestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(loading.isShowing());
		assertEquals(app.getString(R.string.no_response), latestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Back on the login screen unbinds the service, and the screen's stop does not unbind it again. */
	@Test
	public void backUnbindsTheServiceOnce() {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		idle();
		login.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Pause, stop and destroy all run after back, so a second unbind in any of them would
		// raise the count above 1.
		login.pause().stop().destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	/** Opens the login screen, shows the address field as the user does and fills the three fields. */
	private static LoginActivity fill(String address, String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		// Three taps on the logo reveal the address field.
		for (int i = 0; i < 3; i++) {
			click(login, R.id.iv_login_yuanjian_logo);
		}
		type(login, R.id.et_login_ipaddress, address);
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_password, password);
		return login;
	}

	/**
	 * Polls the latest toast until it matches the tip, since login results arrive from background
	 * work.
	 */
	private void waitForTip(int resId) throws Exception {
		final String tip = app.getString(resId);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tip.equals(latestToast());
			}
		});
	}
}
