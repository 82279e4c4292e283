/*
 * Shows and hides a two-part multi-select bar over an activity and reports the user's choices to
 * an OnPopupModeActionListeners. The constructor inflates both bars once and wires one
 * BarClickListener to the checkbox, cancel and delete. show adds the bars to android.R.id.content
 * and dismiss removes them. isShowing is judged by whether the top bar has a parent. The owner
 * calls changeChecked to keep the count current.
 */
package com.zentalix.huiyan.playVideo.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;

/**
 * 多选操作栏. While shown, a bar over the top of the screen holds the select all / select none
 * box, the count of checked items and cancel, and a bar over the bottom holds delete. Both lie
 * in the activity's content view, above the screen's own views.
 */
public class ActionModePopupBar {

	private Activity activity;
	/**
	 * Receives select all, select none, delete and cancel. The bar itself holds no selection
	 * state.
	 */
	private OnPopupModeActionListeners listener;
	private View topBar;
	private View bottomBar;
	private CheckBox selectAllBox;
	private TextView titleView;
	/**
	 * One listener serves the checkbox and both text buttons, which it tells apart by view id.
	 */
	private BarClickListener clickListener = new BarClickListener();

	public ActionModePopupBar(Activity activity, OnPopupModeActionListeners listener) {
		this.activity = activity;
		this.listener = listener;
		LayoutInflater inflater = LayoutInflater.from(activity);
		topBar = inflater.inflate(R.layout.pop_edit_top, null);
		bottomBar = inflater.inflate(R.layout.pop_edit_bottom, null);
		selectAllBox = (CheckBox) topBar.findViewById(R.id.pop_top_cbx_select_all);
		titleView = (TextView) topBar.findViewById(R.id.pop_top_tv_title);
		selectAllBox.setOnCheckedChangeListener(clickListener);
		topBar.findViewById(R.id.pop_top_tv_cancel).setOnClickListener(clickListener);
		bottomBar.findViewById(R.id.pop_bottom_tv_delete).setOnClickListener(clickListener);
	}

	/**
	 * Shows both bars, the box back at select all.
	 */
	public void show() {
		if (isShowing()) {
			// A view that already has a parent cannot be added again, so a second show returns
			// early.
			return;
		}
		// The box is reset without telling the listener, so the item just checked stays checked.
		selectAllBox.setOnCheckedChangeListener(null);
		selectAllBox.setChecked(false);
		selectAllBox.setText(R.string.select_all);
		selectAllBox.setOnCheckedChangeListener(clickListener);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// FrameLayout parameters with TOP and BOTTOM gravity pin the two bars to the edges of the
		// content view's FrameLayout.
		content.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		content.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Hides the bars and unchecks every item (doCancel).
	 */
	public void dismiss() {
		dismiss(false);
	}

	/**
	 * Hides the bars. selectionCleared tells that no item is checked any more, so doCancel is not
	 * called.
	 */
	public void dismiss(boolean selectionCleared) {
		if (!isShowing()) {
			return;
		}
		((ViewGroup) topBar.getParent()).removeView(topBar);
		((ViewGroup) bottomBar.getParent()).removeView(bottomBar);
		// The delete button passes true because doDelete has already acted on the selection.
		// Cancel and dismiss() pass false, so the owner unchecks everything.
		if (!selectionCleared) {
			listener.doCancel();
		}
	}

	public boolean isShowing() {
		// The top bar's parent is the only showing flag, so both bars are always added and removed
		// together.
		return topBar.getParent() != null;
	}

	/**
	 * 显示已选择的数量
	 */
	public void changeChecked(int checkedCount) {
		// R.string.choosed is a format string filled with the count, for example 3 after three
		// items are checked.
		titleView.setText(activity.getString(R.string.choosed, checkedCount));
	}

	private class BarClickListener implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The label names the next action: once checked it offers select none, and once
			// cleared it offers select all.
			if (isChecked) {
				buttonView.setText(R.string.select_none);
				listener.doSelectAll();
			} else {
				buttonView.setText(R.string.select_all);
				listener.doSelectNone();
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_top_tv_cancel:
				dismiss(false);
				break;
			case R.id.pop_bottom_tv_delete:
				// doDelete runs while the bars are still shown. dismiss(true) then removes them
				// without calling doCancel.
				listener.doDelete();
				dismiss(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Callbacks from the bar. The owner applies them to its own list.
	 */
	public interface OnPopupModeActionListeners {
		void doSelectAll();

		void doSelectNone();

		void doDelete();

		void doCancel();
	}
}
