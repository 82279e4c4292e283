/*
 * Drives the login screen's remembered-account drop-down with Robolectric against a local host
 * that serves six accounts, all with the password "pw". remember logs in with each account in
 * turn, which is how an account enters the list. open builds a fresh LoginActivity, which reads
 * the list as stored. dropDown, shown, row and click tap views and read the popup's ListView,
 * idling the main looper after each step so the screen has caught up before it is read. The tests
 * pin the order (latest login last), the cap of five, removal, and how forgetting an account
 * affects the account the screen shows.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;

/** The account drop-down of the login screen and the rules of the accounts it remembers. */
public class RememberedAccountsTest extends HostTestCase {
	/** Six accounts that open the camera list; the site is served anew for each test (stopHost forgets it). */
	@Before
	@Override
	public void host() {
		// Builds the six account objects separated by commas; the comma is left out only before
		// the first.
		StringBuilder accounts = new StringBuilder();
		for (String user : new String[] { "a", "b", "c", "d", "e", "f" }) {
			accounts.append(accounts.length() > 0 ? "," : "").append("{\"user\":\"").append(user)
					.append("\",\"password\":\"pw\",\"flag\":1,\"jsontype\":0,\"devices\":[]}");
		}
		useSite("{\"server\":{\"ip\":\"127.0.0.1\",\"port\":13000},\"page_size\":20,\"accounts\":[" + accounts
				+ "],\"stream\":{\"tip\":\"127.0.0.1\",\"tsp\":13100,\"tcp\":13101,\"trp\":13102},"
				+ "\"orgns\":[],\"devices\":[],\"alarms\":[]}");
		super.host();
	}

	@Test
	public void dropDownPicksAndForgetsAccounts() throws Exception {
		remember("a", "b", "c");
		LoginActivity login = open();
		// After logins as a, b and c, the account field shows the latest, c.
		assertEquals("c", text(login, R.id.et_login_account));
		assertEquals(Arrays.asList("a", "b", "c"), dropDown(login));

		// Picking row 0 fills in its account and closes the popup.
		click(row(login, 0), R.id.item_text);
		assertEquals("a", text(login, R.id.et_login_account));
		assertFalse(login.dropDownWindow.isShowing());

		dropDown(login);
		// Deleting row 1 (b) updates the open popup at once, and the removal is stored, as the
		// fresh screen in the next assertion shows.
		click(row(login, 1), R.id.delImage);
		assertEquals(Arrays.asList("a", "c"), shown(login));
		assertEquals(Arrays.asList("a", "c"), dropDown(open()));

		// show/hide password, and the clear buttons
		EditText password = (EditText) login.findViewById(R.id.et_login_password);
		click(login, R.id.cb_login_show_password);
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.cb_login_show_password);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		// Each pair is a field and its clear button: the button shows while the field has text,
		// and tapping it empties the field and hides the button.
		for (int[] ids : new int[][] { { R.id.et_login_account, R.id.ib_login_clear_account },
				{ R.id.et_login_password, R.id.ib_login_clear_password } }) {
			assertEquals(View.VISIBLE, login.findViewById(ids[1]).getVisibility());
			click(login, ids[1]);
			assertEquals("", text(login, ids[0]));
			assertEquals(View.GONE, login.findViewById(ids[1]).getVisibility());
		}
	}

	@Test
	public void latestLoginLastAtMostFiveAndRemoval() throws Exception {
		// b logged in a second time moves to the end rather than appearing twice: a, c, d, e, b.
		remember("a", "b", "c", "d", "e", "b");
		assertEquals(Arrays.asList("a", "c", "d", "e", "b"), dropDown(open()));
		// f makes six distinct accounts, so the oldest, a, drops out: c, d, e, b, f.
		remember("f");
		LoginActivity login = open();
		assertEquals("f", text(login, R.id.et_login_account));
		assertEquals(Arrays.asList("c", "d", "e", "b", "f"), dropDown(login));

		// forgetting another account than the one shown keeps the latest login
		click(row(login, 1), R.id.item_text);
		// Row 1 (d) was picked into the field, and row 0 (c) is now deleted; f stays the latest
		// login, with its password.
		dropDown(login);
		click(row(login, 0), R.id.delImage);
		login = open();
		assertEquals("f", text(login, R.id.et_login_account));
		assertEquals("pw", text(login, R.id.et_login_password));
		// forgetting the one shown forgets the latest login too
		assertEquals(Arrays.asList("d", "e", "b", "f"), dropDown(login));
		// Row 3 is f, the latest login, so the next screen opens with an empty account field.
		click(row(login, 3), R.id.delImage);
		login = open();
		assertEquals("", text(login, R.id.et_login_account));
		assertEquals(Arrays.asList("d", "e", "b"), dropDown(login));
	}

	/** Logs in with each account in turn (the password is the same for all), as the user does. */
	private void remember(String... users) throws Exception {
		for (String user : users) {
			logIn(user, "pw");
			// getNextStartedActivity also removes the intent it returns, so each loop waits for
			// its own login to start the next screen.
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(app).getNextStartedActivity() != null;
				}
			});
		}
	}

	/** Opens the login screen; the host gives its window the focus. */
	private LoginActivity open() {
		// idle lets work posted during setup run before the caller reads the screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
		idle();
		return login;
	}

	/** Taps the drop-down icon and returns the accounts the drop-down lists. */
	private static List<String> dropDown(LoginActivity login) {
		click(login, R.id.iv_login_dropdown_account);
		// Advances the main looper's clock by 100 ms so that work posted with a delay up to then
		// runs before the popup is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(login.dropDownWindow.isShowing());
		return shown(login);
	}

	private static List<String> shown(LoginActivity login) {
		ListView list = list(login);
		List<String> accounts = new ArrayList<String>();
		// Reads only the rows the ListView has laid out, in child order.
		for (int i = 0; i < list.getChildCount(); i++) {
			accounts.add(((TextView) list.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
		}
		return accounts;
	}

	private static ListView list(LoginActivity login) {
		ListView list = (ListView) login.dropDownWindow.getContentView().findViewById(R.id.lv_dropDown);
		// Idling after the lookup lets pending layout run, so the rows exist as children.
		idle();
		return list;
	}

	private static View row(LoginActivity login, int position) {
		// The child index equals the list position while the list is scrolled to its top.
		return list(login).getChildAt(position);
	}

	private static void click(View row, int id) {
		// Each click is followed by idle so its effects have been applied when the caller asserts.
		row.findViewById(id).performClick();
		idle();
	}

	private static String text(LoginActivity login, int id) {
		return ((TextView) login.findViewById(id)).getText().toString();
	}
}
