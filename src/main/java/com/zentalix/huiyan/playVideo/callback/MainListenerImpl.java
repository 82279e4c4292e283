/*
 * Implements the main-screen actions. Alarm-record queries are forwarded unchanged, together with
 * the dialog listener, to the object returned by PersonManager.getPersonManager().
 */
package com.zentalix.huiyan.playVideo.callback;

import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.request.CloudStorageRequest;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.PersonManager;

public class MainListenerImpl implements MainListeners {

	@Override
	public void onQueryAlarmRecords(AlarmNotifyRequest request,
			PDialogListener dialogListener) {
		PersonManager.getPersonManager().doGetAlarmList(request,
				dialogListener);
	}

	@Override
	public void onHeaderRefreshCamList() {

	}

	@Override
	public void onFooterRefreshAlarmList() {

	}

	@Override
	public void onQueryCloudRecords(CloudStorageRequest request,
			PDialogListener dialogListener) {

	}
}
