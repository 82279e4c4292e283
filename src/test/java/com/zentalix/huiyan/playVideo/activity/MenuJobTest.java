/*
 * Drives the title's menu popup on MainActivity after a tree-account login; openMenu ticks the
 * title checkbox and takes the latest popup window. One entry opens AccountManagementActivity
 * showing the account name, and the other asks before logging out. Cancel keeps every screen open.
 * Confirm ends the logged-in state, finishes every earlier screen and leaves one new
 * LoginActivity.
 */
package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.R;

/** Job 10: the title's menu, the account screen and logging out to only the login screen. */
public class MenuJobTest extends HostTestCase {

	@Test
	public void menuShowsAccountAndLogsOut() throws Exception {
		LoginActivity login = logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		PopupWindow menu = openMenu(main);
		menu.getContentView().findViewById(R.id.tv_pop_personal_message).performClick();
		assertFalse(menu.isShowing());
		// Picking an entry closes the menu and also unticks the title checkbox that opened it.
		assertFalse(((CheckBox) main.findViewById(R.id.cb_title_pop_window)).isChecked());
		AccountManagementActivity account = follow(AccountManagementActivity.class);
		// The account screen shows the name used to log in.
		assertEquals("org_admin", ((TextView) account.findViewById(R.id.nickname_tv)).getText().toString());

		openMenu(main).getContentView().findViewById(R.id.tv_exit_app).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog; MainActivity stays open.
		confirm.findViewById(R.id.dialog_btn_prompt_cancel).performClick();
		assertFalse(confirm.isShowing());
		assertFalse(main.isFinishing());

		openMenu(main).getContentView().findViewById(R.id.tv_exit_app).performClick();
		confirm = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.is_logout),
				((TextView) confirm.findViewById(R.id.dialog_tv_prompt_content)).getText().toString());
		confirm.findViewById(R.id.dialog_btn_prompt_ensure).performClick();
		idle();
		assertFalse(confirm.isShowing());
		assertFalse(LoginActivity.isLoginSuccess);
		// every screen opened so far closes; a new login screen, told not to log in again, is all that is left
		assertTrue(main.isFinishing() && login.isFinishing() && account.isFinishing());
		LoginActivity again = follow(LoginActivity.class);
		// The default of true makes the check fail if the zhuxiao extra is missing, so it must be
		// present and false.
		assertFalse(again.getIntent().getBooleanExtra("zhuxiao", true));
		assertFalse(again.isFinishing());
	}

	/**
	 * Ticking the checkbox shows the popup; idle lets it appear before it is fetched and checked
	 * as showing.
	 */
	private PopupWindow openMenu(MainActivity main) {
		main.findViewById(R.id.cb_title_pop_window).performClick();
		idle();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu;
	}
}
