/*
 * Adds pull-down and pull-up refresh to a vertical list by moving the whole layout through one
 * value, the header's top margin. At rest it is -headerHeight. Pulling down raises it toward 0 to
 * reveal the header; pulling up lowers it toward -(headerHeight + footerHeight) to reveal the
 * footer. onInterceptTouchEvent takes the gesture from the list once startPull agrees.
 * onTouchEvent then moves the margin and, on release, either calls a listener or snaps back.
 */
package com.zentalix.huiyan.playVideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;

/**
 * 下拉刷新, 上拉加载. A vertical layout around a list: the header sits above the list and the
 * footer below it, both out of sight. Pulling down while the list shows its first row brings the
 * header in; let go once it is all in and onHeaderRefresh is called. Pulling up while the list
 * shows its last row does the same with the footer and onFooterRefresh. An end whose listener is
 * null does not move. onHeaderRefreshComplete and onFooterRefreshComplete hide the end again.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * pullState holds one of these for the current gesture; only startPull sets a pull, and
	 * release clears it.
	 */
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	// 头部和底部的高度(dp)
	private static final int REFRESH_VIEW_HEIGHT = 60;

	private View headerView;
	private View footerView;
	private TextView headerTextView;
	private TextView footerTextView;
	private ProgressBar headerProgressBar;
	private ProgressBar footerProgressBar;
	private AdapterView<?> adapterView;
	private int headerHeight;
	private int footerHeight;
	private int touchSlop;
	// 上一次触摸的纵坐标
	private int lastMotionY;
	private int pullState = PULL_NONE;
	private boolean refreshing;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The 60 dp converted to pixels, for example 120 at a density of 2; the footer uses the
		// same value.
		headerHeight = (int) (REFRESH_VIEW_HEIGHT * getResources().getDisplayMetrics().density);
		footerHeight = headerHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		headerTextView = (TextView) headerView.findViewById(R.id.ptrf_tv_tip);
		headerProgressBar = (ProgressBar) headerView.findViewById(R.id.ptrf_pb_progress);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// 头部在可见区域之上
		headerParams.topMargin = -headerHeight;
		// Index 0 puts the header before the wrapped list, and its negative margin lifts it above
		// the top edge.
		addView(headerView, 0, headerParams);

		footerView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
		footerTextView = (TextView) footerView.findViewById(R.id.ptrf_tv_loading);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		// The footer is appended last, after the list.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));

		// 找到被包裹的列表
		for (int i = 0; i < getChildCount(); i++) {
			// If there are several AdapterView children, the last one found is watched; with none,
			// adapterView stays null and no pull ever starts.
			if (getChildAt(i) instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		onHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		onFooterRefreshListener = footerRefreshListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getY();
		switch (e.getAction()) {
		// The down is never intercepted, so the list keeps the gesture until a move is recognised
		// as a pull.
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			break;
		// lastMotionY stays at the down point, so the delta grows with the drag until it reaches
		// touchSlop; once this returns true, the list gets a cancel and the rest of the gesture
		// goes to onTouchEvent.
		case MotionEvent.ACTION_MOVE:
			// 滑动足够远且列表在顶部或底部时, 由本控件处理
			if (startPull(y - lastMotionY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastMotionY;
			// This is reached with no pull when no child took the down; lastMotionY is not updated
			// here, so the distance keeps adding up from the down until a pull starts.
			if (pullState == PULL_NONE && !startPull(deltaY)) {
				return true;
			}
			// From here each move shifts the margin by its own step; the first move after an
			// intercept still measures from the down point, because the intercepting move never
			// reached onTouchEvent.
			lastMotionY = y;
			int topMargin = changeHeaderTopMargin(deltaY);
			if (pullState == PULL_DOWN) {
				// At 120 px per end, a drag of 150 down from the rest margin of -120 gives 30,
				// which is past 0, so the header asks to be released.
				headerTextView.setText(topMargin >= 0 ? R.string.header_release_refresh
						: R.string.header_pull_release);
			} else {
				// A drag of 150 up from -120 gives -270, below the -240 at which the whole footer
				// shows, so letting go starts loading.
				footerTextView.setText(topMargin <= -(headerHeight + footerHeight)
						? R.string.footer_release_label : R.string.footer_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release decides by where the margin ended, not by speed; a cancel counts as a
			// release.
			int margin = getHeaderTopMargin();
			if (pullState == PULL_DOWN) {
				if (margin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else if (pullState == PULL_UP) {
				if (margin <= -(headerHeight + footerHeight)) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			pullState = PULL_NONE;
			return true;
		default:
			break;
		}
		// Any other action is left to LinearLayout.
		return super.onTouchEvent(event);
	}

	/**
	 * Decides whether a move of deltaY starts a pull: down at the list's first row with a header
	 * listener, up at its last row with a footer listener, never while refreshing.
	 */
	private boolean startPull(int deltaY) {
		// While refreshing, no new pull starts, and moves smaller than touchSlop stay with the
		// list.
		if (refreshing || adapterView == null || Math.abs(deltaY) < touchSlop) {
			return false;
		}
		if (deltaY > 0 && onHeaderRefreshListener != null && isListAtTop()) {
			pullState = PULL_DOWN;
			return true;
		}
		if (deltaY < 0 && onFooterRefreshListener != null && isListAtBottom()) {
			pullState = PULL_UP;
			return true;
		}
		return false;
	}

	private boolean isListAtTop() {
		// With no rows shown, both ends count as reached, so on an empty list either pull can
		// start.
		View child = adapterView.getChildAt(0);
		if (child == null) {
			return true;
		}
		// The first item must be shown, with its top not above the list's top padding.
		return adapterView.getFirstVisiblePosition() == 0
				&& child.getTop() >= adapterView.getPaddingTop();
	}

	private boolean isListAtBottom() {
		View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
		if (lastChild == null) {
			return true;
		}
		// The last adapter item must be shown, with its bottom not below the list's bottom
		// padding.
		return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& lastChild.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	private int changeHeaderTopMargin(int deltaY) {
		int topMargin = getHeaderTopMargin() + deltaY;
		// 下拉时头部不会再往上, 上拉时底部不会再往下
		if (pullState == PULL_DOWN) {
			// If the finger turns back during a pull, the margin stops at the rest value instead
			// of passing it, for either direction.
			topMargin = Math.max(topMargin, -headerHeight);
		} else {
			topMargin = Math.min(topMargin, -headerHeight);
		}
		setHeaderTopMargin(topMargin);
		return topMargin;
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		// setLayoutParams requests a new layout, which moves the header and everything below it.
		headerView.setLayoutParams(params);
		invalidate();
	}

	private void headerRefreshing() {
		// The flag is set before the listener runs, so a pull during the listener's work is
		// refused until a complete method clears it.
		refreshing = true;
		setHeaderTopMargin(0);
		headerTextView.setText(R.string.refreshing_label);
		headerProgressBar.setVisibility(View.VISIBLE);
		onHeaderRefreshListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		refreshing = true;
		// This margin keeps the whole footer in view until onFooterRefreshComplete.
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerTextView.setText(R.string.refreshing_label);
		footerProgressBar.setVisibility(View.VISIBLE);
		onFooterRefreshListener.onFooterRefresh(this);
	}

	/**
	 * Any call restores the rest margin and clears refreshing, whether or not a refresh was
	 * running.
	 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerTextView.setText(R.string.header_pull_release);
		headerProgressBar.setVisibility(View.GONE);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		footerTextView.setText(R.string.footer_pull_label);
		footerProgressBar.setVisibility(View.GONE);
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
