package com.zentalix.huiyan.playVideo.view.wheelview;

/**
 * 滚轮滚动监听
 */
public interface OnWheelScrollListener {

	/**
	 * The wheel began to move, by a touch or a fling.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * The wheel came to rest. getCurrentItem then gives the item it shows.
	 */
	void onScrollingFinished(WheelView wheel);
}
