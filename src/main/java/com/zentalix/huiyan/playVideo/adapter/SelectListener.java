/*
 * Click listener for a row's text. It posts a message with what 1 and the row position under
 * "selectIndex" to the owning adapter's handler.
 */
package com.zentalix.huiyan.playVideo.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class SelectListener implements View.OnClickListener {

	SelectListener(OptionsAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	public void onClick(View v) {

		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("selectIndex", position);
		msg.setData(bundle);
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}

	final OptionsAdapter adapter;
	final int position;
}
