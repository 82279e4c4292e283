/*
 * Opens the main screen's popup menu below the title check box when that box becomes checked.
 * Unchecking the box does not close the menu.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.CompoundButton;

class MenuToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	MenuToggleListener(final MainActivity activity) {
		this.activity = activity;
	} // end constructor

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.popWindow.showAsDropDown(activity.titleCheckBox);
		}
	}
}
