/*
 * Runs on the fragment's handler after an alarm query fails. It hides the progress dialog, ends a
 * pending footer load, and passes the error code to ToolUtils.getErrorInfo.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.utils.ToolUtils;

// 请求事件报警失败或者结束的线程
class AlarmRecordsErrorTask implements Runnable {
	final InfoFragmentCallback owner;
	final int errorCode;

	AlarmRecordsErrorTask(final InfoFragmentCallback owner,
			final int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}// end constructor

	@Override
	public void run() {
		owner.fragment.dismissProgress();
		// pageIndex is not advanced on this path, unlike the success path.
		if (owner.fragment.loadingMore) {
			owner.fragment.loadingMore = false;
			owner.fragment.refreshView.onFooterRefreshComplete();
		}

		ToolUtils.getErrorInfo(owner.fragment.getActivity(), errorCode);
	}// end method run
}
