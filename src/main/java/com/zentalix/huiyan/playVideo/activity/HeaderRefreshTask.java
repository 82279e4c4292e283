/*
 * A Runnable that ends the pull-to-refresh header animation on the fragment's refresh view.
 */
package com.zentalix.huiyan.playVideo.activity;

// 关闭刷新列表的线程
class HeaderRefreshTask implements Runnable {

	final InfoFragment fragment;

	HeaderRefreshTask(final InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshView.onHeaderRefreshComplete();
	}

}
