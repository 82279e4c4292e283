/*
 * Lays out every adapter item side by side in one row and scrolls that row horizontally. Measuring
 * rebuilds the children from the adapter. Layout places them from the left padding minus
 * scrollOffset. The gesture listener moves them through scrollBy or turns a tap into
 * performItemClick. itemsWidth is set while measuring and bounds the scroll, so scrollBy and
 * onLayout rely on a measure pass having run first.
 */
package com.zentalix.huiyan.playVideo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向列表. Shows every item of the adapter in one row, left to right; a row wider than the view
 * scrolls sideways with the finger, and a tap on an item reports it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	// 已向左滚动的距离
	private int scrollOffset;
	// 所有子项的总宽度
	private int itemsWidth;
	private GestureDetector gestureDetector;
	/**
	 * Both callbacks ask for a new measure, since onMeasure is the only place children are fetched
	 * from the adapter; redrawing alone would keep the old rows.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true makes dispatchTouchEvent report the down as handled, so the rest
				// of the gesture keeps arriving here even when no child takes it.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the old position minus the new one, so dragging left gives a
				// positive value and raises scrollOffset, bringing items further right into view.
				scrollBy((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				clickItemAt((int) e.getX(), (int) e.getY());
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering the old adapter stops its later changes from relaying out this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts at its first item; onLayout clamps the offset again once the row
		// width is known.
		scrollOffset = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Takes the items from the adapter again (the old views go back to it as convertView) and
	 * measures them: each as wide as it wants, the row as high as the highest item.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The current children are offered back to the adapter as convertView at the same
		// position, so item 2 is rebuilt from the view that showed item 2.
		List<View> oldViews = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			oldViews.add(getChildAt(i));
		}
		removeAllViewsInLayout();

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int childHeightSpec;
		// With a height of 200 and paddings of 10 at the top and bottom, each item may be at most
		// 180 high; an unspecified parent height leaves items free.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(
					Math.max(0, heightSize - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
		}
		int maxHeight = 0;
		itemsWidth = 0;
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View convertView = i < oldViews.size() ? oldViews.get(i) : null;
			View child = adapter.getView(i, convertView, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			// An unspecified width makes each item report its natural width, and their sum becomes
			// itemsWidth.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			itemsWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}

		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: maxHeight + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		// The width follows the parent's spec alone and not itemsWidth, so a wide row scrolls
		// instead of widening the view.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Clamping keeps the offset valid after the data or the width changed: itemsWidth 500 in
		// an inner width of 300 allows 0 to 200, so an old offset of 250 becomes 200.
		scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
		int x = getPaddingLeft() - scrollOffset;
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int maxScrollOffset() {
		// The inner width is the view width less horizontal padding; a row narrower than that
		// gives 0, so it cannot scroll.
		return Math.max(0, itemsWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private void scrollBy(int distance) {
		// Offset 180 plus a drag of 50, with a maximum of 200, gives 200, and every child moves
		// left by 20.
		int offset = Math.max(0, Math.min(scrollOffset + distance, maxScrollOffset()));
		if (offset != scrollOffset) {
			int dx = scrollOffset - offset;
			scrollOffset = offset;
			// Shifting the existing children avoids a relayout on each scroll step; onLayout would
			// compute the same positions from scrollOffset.
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(dx);
			}
			invalidate();
		}
	}

	private void clickItemAt(int x, int y) {
		Rect rect = new Rect();
		// The tap point and the hit rects share this view's frame; the first child containing the
		// point wins, and its child index is its adapter position.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(rect);
			if (rect.contains(x, y)) {
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event, even one a child consumed, so a drag that starts on an
		// item still scrolls the row.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}
}
