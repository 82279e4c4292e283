/*
 * Runs when the main screen's popup closes and unchecks the title check box, so the box's state
 * matches the closed menu.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.PopupWindow;

// 关闭菜单时取消选中标题按钮
class MenuDismissListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

	MenuDismissListener(final MainActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onDismiss() {
		activity.titleCheckBox.setChecked(false);
	}

}
