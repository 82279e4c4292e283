/*
 * Wraps a platform NumberPicker whose values are the indexes 0 to count-1 and whose displayed
 * strings come from a NumericWheelAdapter. The picker's scroll-state and value callbacks are
 * folded into one started/finished pair per movement. The pair goes to every listener added with
 * addScrollingListener, in the order they were added. The scrolling flag is the state both
 * callbacks share.
 */
package com.zentalix.huiyan.playVideo.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件. A platform NumberPicker carries the wheel and a TextView beside it shows the label.
 * Items are indexed from 0, in the order the adapter gives them.
 */
public class WheelView extends LinearLayout implements NumberPicker.OnScrollListener,
		NumberPicker.OnValueChangeListener {

	private NumberPicker picker;
	private TextView labelView;
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	// 是否正在滚动
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		initView(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		picker = new NumberPicker(context);
		// The items are chosen by turning the wheel only, never typed.
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		picker.setOnScrollListener(this);
		picker.setOnValueChangedListener(this);
		addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		labelView = new TextView(context);
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces the items. The current item stays where it was, or moves to the last item when the
	 * new adapter has fewer (day 31 becomes day 28 in February).
	 */
	public void setAdapter(NumericWheelAdapter adapter) {
		// Index i maps to adapter item i, so getCurrentItem returns an adapter index, not the
		// number shown.
		int count = adapter.getItemsCount();
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			items[i] = adapter.getItem(i);
		}
		// The old items go first, so that no range is ever longer than the items shown.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		// For 31 items the values run from 0 to 30.
		picker.setMaxValue(count - 1);
		picker.setDisplayedValues(items);
	}

	public void setCurrentItem(int index) {
		// The index is a picker value, within the 0 to count-1 range set by setAdapter.
		picker.setValue(index);
	}

	public int getCurrentItem() {
		return picker.getValue();
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	/**
	 * A cyclic wheel goes from its last item on to its first.
	 */
	public void setCyclic(boolean isCyclic) {
		picker.setWrapSelectorWheel(isCyclic);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		// Listeners are never removed; one added twice is notified twice.
		scrollingListeners.add(listener);
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		// The picker goes through touch scroll and fling before it is idle again; the flag makes
		// only the first non-idle state report a start, and only the return to idle report a
		// finish.
		if (scrollState != SCROLL_STATE_IDLE) {
			if (!scrolling) {
				scrolling = true;
				notifyScrollingStarted();
			}
		} else if (scrolling) {
			scrolling = false;
			notifyScrollingFinished();
		}
	}

	/**
	 * A value that changes while the wheel rests (a tap on the item above or below) is a whole
	 * scroll in one step. Changes during a scroll wait for the wheel to rest.
	 */
	@Override
	public void onValueChange(NumberPicker view, int oldVal, int newVal) {
		// During a scroll, the values passed over are not reported one by one; onScrollStateChange
		// reports the finish once the wheel rests.
		if (!scrolling) {
			notifyScrollingStarted();
			notifyScrollingFinished();
		}
	}

	private void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
