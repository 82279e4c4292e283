/*
 * Shows today's alarm records as a checkable, expandable list and lets the user select, delete and
 * open them. queryTodayAlarms asks mainListeners for records from 00:00:00 to 23:59:59 of the
 * current day. When the JSON reply arrives, onAlarmJsonReceived parses it into the AlarmListUtils
 * singleton, and getAlarmData copies each record into alarmList as an AlarmInfo. hasAlarm then
 * switches between the list and the empty layout. AlarmAdapter renders alarmList directly, so each
 * change to it is followed by notifyDataSetChanged. MsgService is bound through msgConnection in
 * onResume and unbound in onStop.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.callback.MainCallback;
import com.zentalix.huiyan.playVideo.callback.MainListeners;
import com.zentalix.huiyan.playVideo.model.AlarmInfo;
import com.zentalix.huiyan.playVideo.model.AlarmSchema;
import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.utils.AlarmListUtils;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.IPCJsonUtils;
import com.zentalix.huiyan.playVideo.utils.MsgService;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 消息页面
 */
public class InfoFragment extends TabFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * Host activity captured in onCreate; the adapter inflates its rows with it.
	 */
	private Context context;
	private LinearLayout noAlarmLayout;
	private LinearLayout alarmListLayout;
	PullToRefreshView refreshView;
	/**
	 * Raw list of AlarmInfo. deleteSelected and onActivityResult replace this list rather than
	 * clearing it. The adapter reads the field on every call, so it sees the replacement.
	 */
	List<AlarmInfo> alarmList = new ArrayList<>();
	Handler handler = new Handler();
	private AlarmAdapter adapter;
	private ListView alarmListView;
	MsgService msgService;
	/**
	 * Reset to 2 whenever onActivityResult rebuilds the list.
	 */
	int pageIndex = 2;
	boolean loadingMore = false;
	private ServiceConnection msgConnection = new InfoFragmentServiceConnection(
			this);
	private PDialogListener progressDialog;
	MainListeners mainListeners;
	MainCallback mainCallback = new InfoFragmentCallback(this);

	/**
	 * 查询当天的报警记录
	 */
	final void queryTodayAlarms() {
		// The day is formatted as yyyy-MM-dd in the default locale and suffixed with 00:00:00 and
		// 23:59:59 to cover the whole day.
		AlarmNotifyRequest request = new AlarmNotifyRequest();
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
				.format(new Date());
		// The progress dialog listener is created on the first query and reused afterwards.
		if (progressDialog == null) {
			progressDialog = new InfoDialogListener(this, getActivity());
		}

		// Requests start at index 1 with limit 0. The same day bounds are also copied into
		// AlarmListUtils before the query is sent.
		request.setStartIndex(1);
		request.setLimit(0);
		request.setStartTime(today + " 00:00:00");
		request.setEndTime(today + " 23:59:59");
		// With no mainListeners attached the request is built but nothing is sent.
		if (mainListeners != null) {
			AlarmListUtils.getAlarmListUtils().setStartTime(
					today + " 00:00:00");
			AlarmListUtils.getAlarmListUtils()
					.setEndTime(today + " 23:59:59");
			mainListeners.onQueryAlarmRecords(request, progressDialog);
		}
	}

	/**
	 * 解析报警记录的JSON数据并刷新列表
	 * 
	 * @param json
	 *            返回的JSON数据
	 */
	final void onAlarmJsonReceived(JSONObject json) {
		// A null reply is rejected with IllegalArgumentException before any state changes.
		if (json == null) {
			throw new IllegalArgumentException("Missing necessary parameters");
		}
		AlarmListUtils.getAlarmListUtils().parseJson(json.toString());
		// getAlarmData appends the parsed records to alarmList without clearing it, so the layout
		// switch and adapter refresh must come after it.
		getAlarmData();

		// 判断当前列表是否有数据
		hasAlarm();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 查看已经选择的报警数量
	 */
	final int countChecked() {
		// Counts items whose check flag is set, e.g. three alarms with two ticked gives 2.
		int count = 0;
		for (Iterator iterator = alarmList.iterator(); iterator.hasNext();) {
			AlarmInfo info = (AlarmInfo) iterator.next();
			if (info.isCheck()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 撤销进度框
	 */
	final void dismissProgress() {
		// Does nothing if no query has created the dialog yet.
		if (progressDialog != null) {
			progressDialog.dismissPD();
		}
	}

	/**
	 * 删除已经选中的报警
	 */
	public void deleteSelected() {
		// Keeps only unchecked items by building a new list. No item is checked afterwards, so the
		// zero count is reported.
		List uncheckedList = new ArrayList();
		Iterator iter = alarmList.iterator();
		while (iter.hasNext()) {
			AlarmInfo info = (AlarmInfo) iter.next();
			if (!info.isCheck()) {
				uncheckedList.add(info);
			}
		}
		alarmList = uncheckedList;
		actAction.onNotifyCheckedCount(0);
		// If every item was checked and removed, hasAlarm switches to the empty layout.
		hasAlarm();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取并解析报警记录的列表json数据
	 */
	public void getAlarmData() {
		// Reads whatever the last parseJson call left in AlarmListUtils; a null or empty data list
		// adds nothing.
		List alarmslist = AlarmListUtils.getAlarmListUtils().getParseAlarmList().getData();
		if ((alarmslist != null) && (alarmslist.size() > 0)) {
			for (int i = 0; i < alarmslist.size(); i++) {
				AlarmInfo info = new AlarmInfo();
				AlarmSchema schema = (AlarmSchema) alarmslist.get(i);
				info.setId(schema.getId());
				info.setNid(schema.getNid());
				info.setCid(schema.getCid());
				// Only flag 1 counts as read; any other value leaves the unread marker showing.
				info.setRead(schema.getFlag() == 1);
				info.setTime(schema.getTime());
				info.setType(schema.getType());
				info.setTitle(schema.getContext());
				info.setExpand(false);
				// Each new item starts collapsed and unchecked, whatever was selected before.
				info.setCheck(false);
				alarmList.add(info);
			}
		}
	}

	/**
	 * 根据通知节点ID获取IPC是否在线
	 * 
	 * @param nodeid
	 *            通知节点ID
	 */
	public boolean getIPCStatus(String nodeid) {
		// Scans the IPC entries for the first whose node id equals nodeid. That camera counts as
		// offline when its camera status is 1 or its ipconline value is 0, and online otherwise;
		// e.g. status 0 with ipconline 1 returns true. If no entry matches, the method returns
		// false.
		IPCJsonUtils json = IPCJsonUtils.getIPCJsonUtils();
		for (int i = 0; i < json.getIPCCount(); i++) {
			if (json.getNodeID(i).equals(nodeid)) {
				if (json.getCameraStatus(i) == 1 || json.getipconline(i) == 0) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called after list changes and once in onCreateView, so the two layouts follow whether
	 * alarmList is empty.
	 */
	public void hasAlarm() {
		if (alarmList.size() > 0) {
			alarmListLayout.setVisibility(View.VISIBLE);
			noAlarmLayout.setVisibility(View.GONE);
		} else {
			alarmListLayout.setVisibility(View.GONE);
			noAlarmLayout.setVisibility(View.VISIBLE);
		}
	}

	public void refreshList() {
	}

	/**
	 * Sets each item's check flag to isAll, touching only items that differ, then redraws the
	 * list.
	 */
	public void selectAllOrNone(boolean isAll) {
		Iterator iterator = alarmList.iterator();
		while (iterator.hasNext()) {
			AlarmInfo info = (AlarmInfo) iterator.next();
			if (info.isCheck() != isAll) {
				info.setCheck(isAll);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only request code 1 with RESULT_OK rebuilds the list. A fresh list is filled from the
		// last parsed data in AlarmListUtils, and the paging index goes back to 2.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 1)) {
			pageIndex = 2;
			alarmList = new ArrayList();
			getAlarmData();
			adapter.notifyDataSetChanged();
			hasAlarm();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this.getActivity();
		// The list is filled before the adapter exists. Views are not created yet, so hasAlarm
		// waits for onCreateView.
		getAlarmData();
		adapter = new AlarmAdapter();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		View rootView = inflater.inflate(R.layout.fragment_message_page, null);
		noAlarmLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_alarm);
		noAlarmLayout.setOnClickListener(new InfoFragmentClickListener(this));
		alarmListLayout = (LinearLayout) rootView.findViewById(R.id.ll_alarm_message);
		// Runs only after both layouts are looked up, since hasAlarm uses them.
		hasAlarm();

		refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptrv_alarm_list);
		// Only the footer pull is wired here; the header listener is cleared.
		refreshView.setOnHeaderRefreshListener(null);
		refreshView.setOnFooterRefreshListener(this);
		alarmListView = (ListView) rootView.findViewById(R.id.lv_alarm);
		alarmListView.setAdapter(adapter);
		return rootView;
	}

	/**
	 * A footer pull posts AlarmRecordsLoadTask to the refresh view after 1 ms rather than running
	 * it inside the gesture callback.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 上拉刷新
		refreshView.postDelayed(new AlarmRecordsLoadTask(this), 1);
	}

	/**
	 * Posts HeaderRefreshTask to the refresh view after Constants.DELAYED_TIME_1000 ms.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新
		refreshView.postDelayed(new HeaderRefreshTask(this), Constants.DELAYED_TIME_1000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// BIND_AUTO_CREATE creates MsgService if it is not running. The connection is released in
		// onStop, not onPause.
		getActivity().bindService(new Intent(getActivity(), MsgService.class), msgConnection, Context.BIND_AUTO_CREATE);

	}

	@Override
	public void onStop() {
		super.onStop();
		getActivity().unbindService(msgConnection);
	}
	
	class AlarmAdapter extends BaseAdapter {
		final InfoFragment fragment = InfoFragment.this;

		@Override
		public int getCount() {
			// Reads the alarmList field on every call, so a replaced list shows up after
			// notifyDataSetChanged.
			return alarmList.size();
		}

		@Override
		public Object getItem(int position) {
			return alarmList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift when items before it are deleted.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AlarmViewHolder alarmViewHolder = null;
			// A row is inflated and its subviews cached in a holder tag only when no recycled view
			// is supplied.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_alarm, null);
				alarmViewHolder = new AlarmViewHolder();
				alarmViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_cb_alarm_check);
				alarmViewHolder.expandBox = (CheckBox) convertView.findViewById(R.id.list_item_cb_alarm_expand);
				alarmViewHolder.titleText = (TextView) convertView.findViewById(R.id.list_item_tv_alarm_title);
				alarmViewHolder.unreadIcon = (ImageView) convertView.findViewById(R.id.list_item_iv_alarm_is_read);
				alarmViewHolder.timeText = (TextView) convertView.findViewById(R.id.list_item_tv_alarm_time);
				alarmViewHolder.recordButton = (Button) convertView.findViewById(R.id.list_item_btn_alarm_record);
				alarmViewHolder.liveButton = (Button) convertView.findViewById(R.id.list_item_btn_alarm_live);
				alarmViewHolder.operationLayout = (LinearLayout) convertView.findViewById(R.id.list_item_ll_operation);
				convertView.setTag(alarmViewHolder);
			} else {
				alarmViewHolder = (AlarmViewHolder) convertView.getTag();
			}
			
			// New listeners are attached before setChecked. Any change event that setChecked
			// raises on a recycled row therefore goes to the listener for this position, not the
			// row the view showed before.
			alarmViewHolder.expandBox.setOnCheckedChangeListener(new AlarmExpandListener(this, position,alarmViewHolder));
			alarmViewHolder.expandBox.setChecked(alarmList.get(position).isExpand());

			alarmViewHolder.checkBox.setOnCheckedChangeListener(new AlarmCheckListener(this,position));
			alarmViewHolder.checkBox.setChecked(alarmList.get(position).isCheck());

			alarmViewHolder.titleText.setText(alarmList.get(position).getTitle());
			// Unread items show the marker; read ones hide it.
			alarmViewHolder.unreadIcon.setVisibility(alarmList.get(position).isRead() ? View.GONE : View.VISIBLE);
			alarmViewHolder.timeText.setText(alarmList.get(position).getTime());
			// Each of the two buttons gets its own AlarmVideoClickListener built for this
			// position.
			alarmViewHolder.recordButton.setOnClickListener(new AlarmVideoClickListener(this, position));
			alarmViewHolder.liveButton.setOnClickListener(new AlarmVideoClickListener(this, position));
			return convertView;
		}

		class AlarmViewHolder {
			CheckBox checkBox;
			CheckBox expandBox;
			TextView titleText;
			TextView timeText;
			ImageView unreadIcon;
			Button recordButton;
			Button liveButton;
			LinearLayout operationLayout;
		}
	}
}
