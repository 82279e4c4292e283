/*
 * Sends one synthetic drag to a view: a down, two moves and an up at x 100, 20 ms apart and
 * sharing one down time, so the view sees a whole pull and release.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger pulling a PullToRefreshView by dy pixels (down when positive) and letting go. */
final class PullGesture {

	private PullGesture() {
	}

	static void pull(View view, int dy) {
		long time = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		// The first move covers a quarter of dy. For dy -400 the y values are 300, 200, -100,
		// -100.
		int[] ys = { 300, 300 + dy / 4, 300 + dy, 300 + dy };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
