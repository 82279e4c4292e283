/*
 * Browses an organization and device tree one level at a time. The root level is parsed from
 * MainActivity's JSON in onCreate, and deeper levels are requested through PersonManager by
 * getSubNode, up to 20 entries per request. nodeStack holds the breadcrumb path shown in the
 * horizontal menu. stackAction records whether the pending request went down (1), went up (-1) or
 * loaded more, so updateDeviceTree knows whether to push, pop or just end the footer refresh.
 * DeviceTreeListener and DeviceTreeHandler are given this fragment and share these fields, and
 * MsgService is bound on resume and unbound on pause.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.callback.DeviceTreeCallback;
import com.zentalix.huiyan.playVideo.model.CameraNode;
import com.zentalix.huiyan.playVideo.model.DeviceNodeInfo;
import com.zentalix.huiyan.playVideo.model.OrganizeInfo;
import com.zentalix.huiyan.playVideo.request.GetDeviceTreeRequest;
import com.zentalix.huiyan.playVideo.utils.MsgService;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.ParseJsonException;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.view.HorizontalListView;
import com.zentalix.huiyan.playVideo.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	MsgService msgService;

	private RelativeLayout contentLayout;
	private RelativeLayout noCameraLayout;
	private ListView cameraListView;
	private OrganizeListAdapter cameraAdapter;
	private OrganizeMenuAdapter organizeMenuAdapter;
	/**
	 * Root JSON from MainActivity; initAdapter needs its "orgns", "orgn_parent" and "total" keys.
	 */
	String data;
	/**
	 * Rows may be plain OrganizeInfo or CameraNode; the list adapter draws each kind differently.
	 */
	List<OrganizeInfo> organizeList = new ArrayList<>();

	/**
	 * The node being entered or returned to; pushStack and popStack compare its parent with the
	 * stack's entries.
	 */
	DeviceNodeInfo currentNode;

	PDialogListener pDialogListener;

	/**
	 * Its bottom entry is the HOME node from initAdapter, and index 0 is the first breadcrumb.
	 */
	Stack<DeviceNodeInfo> nodeStack;
	// 1 = push, -1 = pop, anything else = load more
	int stackAction;

	private HorizontalListView organizeMenuView;

	PullToRefreshView refreshView;

	/**
	 * Counts load-more replies since the last push or pop, both of which reset it to 0.
	 */
	int refreshCount = 0;
	
	ServiceConnection serviceConnection = new CameraFragmentServiceConnection(this);

	DeviceTreeCallback deviceTreeCallback = new DeviceTreeListener(this);
	
	Handler handler = new DeviceTreeHandler(this);


	/**
	 * Each call replaces pDialogListener with a new instance and asks for up to 20 children of
	 * node, starting at startIndex.
	 */
	public void getSubNode(int node, int startIndex) {
		GetDeviceTreeRequest request = new GetDeviceTreeRequest();
		request.setCurrNodeid(node);
		request.setLimit(20);
		request.setStartIndex(startIndex);
		pDialogListener = new PDialogListener();
		PersonManager.getPersonManager().doGetDeviceTreeNode(
				request, pDialogListener);
	}

	/**
	 * Each "orgns" entry becomes a type 1 OrganizeInfo, and a HOME node carrying "orgn_parent" and
	 * "total" becomes the bottom of the stack. Example:
	 * {"orgns":[{"orgnid":7,"orgn_name":"A"}],"orgn_parent":0,"total":1} gives one row "A" and a
	 * stack holding HOME with parent 0. A missing key or malformed JSON is rethrown as
	 * ParseJsonException, which stops onCreate.
	 */
	public void initAdapter() {
		int total = 0;
		int parent = 0;
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray orgns = jsonObject.getJSONArray("orgns");
			organizeList = new ArrayList<>();
			for (int i = 0; i < orgns.length(); i++) {
				OrganizeInfo organizeData = new OrganizeInfo();
				JSONObject orgn = orgns.getJSONObject(i);
				organizeData.setId(orgn.getInt("orgnid"));
				organizeData.setName(orgn.getString("orgn_name"));
				organizeData.setType(1);
				organizeList.add(organizeData);
			}
			parent = jsonObject.getInt("orgn_parent");
			total = jsonObject.getInt("total");
			DeviceNodeInfo node = new DeviceNodeInfo();
			node.setParent(parent);
			node.setTotal(total);
			node.setName("HOME");
			nodeStack.push(node);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseJsonException("invalid json format");
		}
		// The adapter reads the organizeList field on every call, so it sees a replaced list after
		// notifyDataSetChanged.
		cameraAdapter = new OrganizeListAdapter();
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Below the root, this drops the top entry, switches to pop mode and asks again from index 0
	 * for the new top's parent. For example, with a stack of HOME, A and B, B is removed and A's
	 * parent is requested. At the root, it opens the home screen instead.
	 */
	public void onBackPress() {
		if (nodeStack.size() > 1) {
			nodeStack.pop();
			currentNode = nodeStack.peek();
			stackAction = -1;
			getSubNode(currentNode.getParent(), 0);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before initAdapter pushes HOME, and before the menu adapter reads its size.
		nodeStack = new Stack<>();
		organizeMenuAdapter = new OrganizeMenuAdapter();
		data = ((MainActivity) getActivity()).getData();
		initAdapter();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_camera_page,
				null);

		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_content);
		noCameraLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_content_no_camera);

		organizeMenuView = (HorizontalListView) rootView
				.findViewById(R.id.hlv_organize_menu);
		organizeMenuView.setAdapter(organizeMenuAdapter);
		organizeMenuView.setOnItemClickListener(new DeviceNodeClickListener(this));

		// Visibility is chosen once, from the size of the root list.
		if (organizeList.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			noCameraLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			noCameraLayout.setVisibility(View.VISIBLE);
		}
		cameraListView = (ListView) rootView.findViewById(R.id.lv_camera_list);
		cameraListView.setAdapter(cameraAdapter);
		cameraListView.setOnItemClickListener(new OrganizeItemClickListener(this));

		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.ptrv_camera_list);
		// Only pull-up loading is enabled here; the header listener is cleared.
		refreshView.setOnHeaderRefreshListener(null);
		refreshView.setOnFooterRefreshListener(this);
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more is posted to the view's queue with a 1 ms delay instead of running inside this
		// callback.
		refreshView.postDelayed(new LoadMoreRunnable(this), 1);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

	}

	@Override
	public void onResume() {
		super.onResume();
		Intent msgServiceIntent = new Intent(getActivity(), MsgService.class);
		getActivity()
				.bindService(msgServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unbindService(serviceConnection);
	}

	class OrganizeListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return organizeList.size();
		}

		@Override
		public Object getItem(int position) {
			return organizeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class OrganizeItemHolder {
			ImageView iconView;
			TextView nameText;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrganizeItemHolder holder;
			if (convertView == null) {
				holder = new OrganizeItemHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.list_item_organize, null);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.list_item_iv_organize_icon);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.list_item_tv_organize_name);
				convertView.setTag(holder);
			} else {
				holder = (OrganizeItemHolder) convertView.getTag();
			}
			OrganizeInfo organizeData = organizeList
					.get(position);
			// A CameraNode icon follows its status. A type 1 item gets the organization icon. Any
			// other item reads "state" from getPro: 1 gives the selected icon and anything else
			// the normal one. On a JSON error, the row keeps whatever icon the recycled view last
			// had.
			if (organizeData instanceof CameraNode) {
				if (((CameraNode) organizeData).isStatus()) {
					holder.iconView
							.setImageResource(R.drawable.tab_camera_selected);
				} else {
					holder.iconView
							.setImageResource(R.drawable.tab_camera_normal);
				}
			} else {
				if (organizeData.getType() == 1) {
					holder.iconView.setImageResource(R.drawable.organize);
				} else {
					try {
						if (organizeData.getPro().getInt("state") == 1) {
							holder.iconView
									.setImageResource(R.drawable.es_icon_seletor);
						} else {
							holder.iconView
									.setImageResource(R.drawable.es_icon_normal);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			holder.nameText.setText(organizeData.getName());
			return convertView;
		}
	}

	public class OrganizeMenuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Stack extends Vector, so position 0 is HOME and the last position is the current
			// level.
			return nodeStack.size();
		}

		@Override
		public Object getItem(int position) {
			return nodeStack.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrganizeMenuViewHolder holder;
			if (convertView == null) {
				holder = new OrganizeMenuViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.view_organize_index, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_organize_index);
				convertView.setTag(holder);
			} else {
				holder = (OrganizeMenuViewHolder) convertView.getTag();
			}
			holder.nameText
					.setText(nodeStack.get(position)
							.getName());
			return convertView;
		}

		class OrganizeMenuViewHolder {
			TextView nameText;
		}
	}

	/**
	 * For 1, the current node is pushed; for -1, the stack is popped back to it. Both reset
	 * refreshCount. Any other value counts a load-more and ends the footer animation. Both
	 * adapters are notified in every case.
	 */
	public void updateDeviceTree(int direction) {
		if (stackAction == 1) {
			pushStack();
			refreshCount = 0;
		} else if (stackAction == -1) {
			popStack();
			refreshCount = 0;
		} else {
			refreshCount++;
			refreshView.onFooterRefreshComplete();
		}
		cameraAdapter.notifyDataSetChanged();
		organizeMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * On the first stack entry whose parent matches, this switches to pop mode and asks for that
	 * level from index 0. If no entry matches, no request is sent.
	 */
	public void stackToCurrentPosition(int parent) {
		for (int i = 0; i < nodeStack.size(); i++) {
			if (parent == nodeStack.get(i).getParent()) {
				stackAction = -1;
				getSubNode(parent, 0);
				break;
			}
		}
	}

	/**
	 * Pops until the top entry's parent equals currentNode's parent, keeping that entry. For
	 * example, parents 0, 5 and 9 with a current parent of 5 leave 0 and 5. If nothing matches,
	 * the stack empties.
	 */
	public void popStack() {
		int parent = currentNode.getParent();
		while (!nodeStack.empty()) {
			if (parent == nodeStack.peek().getParent()) {
				break;
			} else {
				nodeStack.pop();
			}
		}
	}

	/**
	 * Needs a non-empty stack, because peek throws EmptyStackException otherwise. The node is
	 * pushed only when its parent differs from the top entry's, so a second reply for the same
	 * level adds no duplicate breadcrumb.
	 */
	public void pushStack() {
		DeviceNodeInfo node = nodeStack.peek();
		if (currentNode.getParent() != node.getParent()) {
			nodeStack.push(currentNode);
		}
	}
}
