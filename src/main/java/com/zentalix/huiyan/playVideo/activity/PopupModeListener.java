/*
 * Forwards the popup action bar's select-none, select-all, delete and cancel actions to the
 * InfoFragment tagged with the second tab title. Cancel clears the selection just as select-none
 * does.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.view.ActionModePopupBar;

final class PopupModeListener implements ActionModePopupBar.OnPopupModeActionListeners {

	PopupModeListener(MainActivity activity) {
		this.activity = activity;
	}

	private final MainActivity activity;

	/**
	 * Each action looks the fragment up by tag when called, so an InfoFragment must already be
	 * attached under tabTitles[1].
	 */
	@Override
	public void doSelectNone() {
		((InfoFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.tabTitles[1])).selectAllOrNone(false);
	}

	@Override
	public void doSelectAll() {
		((InfoFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.tabTitles[1])).selectAllOrNone(true);
	}

	@Override
	public void doDelete() {
		((InfoFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.tabTitles[1])).deleteSelected();
	}

	@Override
	public void doCancel() {
		((InfoFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.tabTitles[1])).selectAllOrNone(false);
	}

}
