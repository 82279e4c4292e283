/*
 * Click listener for a row's delete icon. It posts a message with what 2 and the row position
 * under "deleteIndex" to the owning adapter's handler.
 */
package com.zentalix.huiyan.playVideo.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class DeleteListener implements View.OnClickListener {

	DeleteListener(OptionsAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	public void onClick(View v) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("deleteIndex", position);
		msg.setData(bundle);
		msg.what = 2;
		adapter.handler.sendMessage(msg);
	}

	final OptionsAdapter adapter;
	final int position;
}
