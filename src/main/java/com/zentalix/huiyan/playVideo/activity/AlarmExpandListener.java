/*
 * Expands or collapses one alarm row. The expand flag is stored on the alarm at the bound
 * position, and the held view holder's operation layout is shown or hidden to match. The adapter
 * is then told to redraw.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;
import android.widget.CompoundButton;

class AlarmExpandListener implements
		CompoundButton.OnCheckedChangeListener {

	final InfoFragment.AlarmAdapter adapter;
	final int position;
	final InfoFragment.AlarmAdapter.AlarmViewHolder holder;

	AlarmExpandListener(final InfoFragment.AlarmAdapter adapter,
			final int position, final InfoFragment.AlarmAdapter.AlarmViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.fragment.alarmList.get(position).setExpand(isChecked);
		// Expanding marks the alarm as read. A recycled row unchecked by getView marks nothing.
		if (isChecked) {
			holder.operationLayout.setVisibility(View.VISIBLE);
			adapter.fragment.alarmList.get(position).setRead(true);
		} else {
			holder.operationLayout.setVisibility(View.GONE);
		}

		// Redraws the whole list so that the read state set above is shown.
		adapter.notifyDataSetChanged();
	}
}
