/*
 * Handles clicks on an alarm row's buttons. At click time it looks up the alarm by the row's
 * position in the fragment's alarmList, builds the intent for the clicked button and starts it
 * from the fragment.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.AlarmInfo;

/**
 * Serves both buttons of an expanded alarm row and picks the screen by view id: live opens
 * PlayVideoActivity, record opens HistoryVideoActivity, each on the alarm's nid and cid.
 */
final class AlarmVideoClickListener implements View.OnClickListener {

	AlarmVideoClickListener(InfoFragment.AlarmAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private final InfoFragment.AlarmAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		// The alarm is read when the click happens, so the position must still be valid in
		// alarmList then.
		AlarmInfo info = adapter.fragment.alarmList.get(position);
		Intent intent;
		switch (v.getId()) {
		case R.id.list_item_btn_alarm_live:
			// Same extras as OrganizeItemClickListener; nid must be numeric text.
			intent = new Intent(adapter.fragment.getActivity(), PlayVideoActivity.class);
			intent.putExtra("ipc_id", Long.parseLong(info.getNid()));
			intent.putExtra("ipc_name", info.getTitle());
			intent.putExtra("ipc_cid", info.getCid());
			intent.putExtra("is_live", true);
			break;
		case R.id.list_item_btn_alarm_record:
			// Same extras as HistoryClickListener.
			intent = new Intent(adapter.fragment.getActivity(), HistoryVideoActivity.class);
			// A nid such as "1024" becomes the long 1024. Text that is not a number throws
			// NumberFormatException out of the click.
			intent.putExtra("nid", Long.parseLong(info.getNid()));
			intent.putExtra("cid", info.getCid());
			intent.putExtra("cname", info.getTitle());
			break;
		default:
			// Any other view id starts nothing.
			return;
		}
		adapter.fragment.startActivity(intent);
	}
}
