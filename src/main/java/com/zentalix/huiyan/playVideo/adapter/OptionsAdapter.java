/*
 * List adapter for a dropdown of text rows, each with an optional delete icon. Each bound row gets
 * new select and delete listeners that report the row's position to the handler supplied by the
 * owner, and the owner decides what to do with it. The adapter code does not change the list
 * itself.
 */
package com.zentalix.huiyan.playVideo.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;

import java.util.ArrayList;

public class OptionsAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();
	private Activity activity = null;
	/**
	 * Package-private so the select and delete listeners can post messages to it.
	 */
	Handler handler;
	private boolean showDelete;

	public OptionsAdapter(Activity activity, Handler handler,
			ArrayList items, boolean show) {
		super();
		this.activity = activity;
		this.handler = handler;
		// Holds the caller's list itself, not a copy. Every element must be a CharSequence,
		// because getView casts each item before showing it.
		this.items = items;
		this.showDelete = show;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.dropdown_account_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.item_text);
			holder.deleteImage = (ImageView) convertView
					.findViewById(R.id.delImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置控件显示与隐藏
		if (showDelete) {
			holder.deleteImage.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImage.setVisibility(View.GONE);
		}
		holder.text.setText((CharSequence) items.get(position));
		// Listeners are rebuilt on every bind because a recycled row can show a different position
		// each time.
		holder.text.setOnClickListener(new SelectListener(this, position));
		holder.deleteImage.setOnClickListener(new DeleteListener(this, position));
		return convertView;
	}

}
