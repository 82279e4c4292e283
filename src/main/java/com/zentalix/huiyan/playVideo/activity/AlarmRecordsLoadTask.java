package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.utils.AlarmListUtils;

// 查询报警的线程
class AlarmRecordsLoadTask implements Runnable {

	final InfoFragment fragment;

	AlarmRecordsLoadTask(final InfoFragment fragment) {
		this.fragment = fragment;
	} // end constructor

	@Override
	public void run() {
		AlarmListUtils alarmListUtils = AlarmListUtils.getAlarmListUtils();
		AlarmNotifyRequest notifyRequest = new AlarmNotifyRequest();
		notifyRequest.setStartIndex(fragment.pageIndex);
		notifyRequest.setLimit(8259);
		notifyRequest.setStartTime(alarmListUtils.getStartTime());
		notifyRequest.setEndTime(alarmListUtils.getEndTime());
		// With no bound service nothing is sent, and loadingMore keeps its old value.
		if (fragment.mainListeners != null) {
			// Set before the query so that only a reply to this request advances pageIndex or
			// closes the footer.
			fragment.loadingMore = true;
			fragment.mainListeners.onQueryAlarmRecords(notifyRequest, null);
		}
	} // end run()

}
