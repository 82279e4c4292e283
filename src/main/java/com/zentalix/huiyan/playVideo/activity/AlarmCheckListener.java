/*
 * Stores an alarm row's check-box state on the alarm at its bound position, then reports the
 * change and the fragment's checked count to the fragment's action callback.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.widget.CompoundButton;

class AlarmCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final InfoFragment.AlarmAdapter adapter;
	final int position;

	AlarmCheckListener(final InfoFragment.AlarmAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	} // end constructor

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.fragment.alarmList.get(position).setCheck(isChecked);
		// Runs after setCheck, so countChecked already includes this change.
		adapter.fragment.actAction.onCheckedChanged(buttonView, isChecked, adapter.fragment.countChecked());
	}
}
