/*
 * Lists cameras parsed from the host MainActivity's JSON data, showing each one's thumbnail, name
 * and offline marker; when there are none, a placeholder layout is shown instead. onCreate copies
 * the data and parses it through ESListUtils, then onCreateView builds the list with
 * CameraListAdapter, which reads cameraList directly. Pulling the header down sends message 2 to
 * CameraESHandler at once and message 3 after a delay. The handler, callback and service
 * connection are each given this fragment and share its fields. MsgService is bound in onResume
 * and unbound in onPause.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.callback.CameraInfoCallback;
import com.zentalix.huiyan.playVideo.request.GetCameraInfoRequest;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.ESListUtils;
import com.zentalix.huiyan.playVideo.utils.MsgService;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.view.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraESFragment extends Fragment  implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

	private RelativeLayout contentLayout;
	private RelativeLayout noCameraLayout;
	private ListView cameraListView;
	CameraListAdapter cameraAdapter;
	/**
	 * Copied from MainActivity.getData in onCreate; only parseCameraData reads it.
	 */
	private String data; //要解析的json数据
	
	List<CameraInfo> cameraList = new ArrayList<CameraInfo>();
	
	MsgService msgService;
	
	PullToRefreshView refreshView;

	
	@SuppressLint("HandlerLeak")
	Handler handler = new CameraESHandler(this);

	CameraInfoCallback cameraInfoCallback = new CameraInfoLoader(this);

	ServiceConnection serviceConnection = new CameraESServiceConnection(this);

	/**
	 * JSON errors are only logged. In that case cameraList stays empty.
	 */
	private void parseCameraData() {
		try {
			JSONObject jsonObject = new JSONObject(data);
			ESListUtils.ParseESData(jsonObject);
			// After a successful parse, the initial empty list is replaced by the list ESListUtils
			// returns.
			cameraList = ESListUtils.getCameraList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews(View rootView) {
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_es_content);
		noCameraLayout = (RelativeLayout) rootView.findViewById(R.id.rl_es_content_no_camera);
		// Visibility is chosen once, from the list size when the view is created. For example, 0
		// cameras shows only the placeholder layout.
		if (cameraList.size() > 0) {
			contentLayout.setVisibility(View.VISIBLE);
			noCameraLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			noCameraLayout.setVisibility(View.VISIBLE);
		}
		cameraListView = (ListView) rootView.findViewById(R.id.lv_es_camera_list);
		cameraAdapter = new CameraListAdapter();
		cameraListView.setAdapter(cameraAdapter);

		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.ptrv_es_camera_list);
		refreshView.setOnHeaderRefreshListener(this);
		// Only pull-down refresh is wired up; the footer listener is cleared.
		refreshView.setOnFooterRefreshListener(null);
	}

	public void getCameraStatus() {
		GetCameraInfoRequest request = new GetCameraInfoRequest();
		// Passes null where the other requests pass a PDialogListener.
		PersonManager.getPersonManager().doGetCameraInfo(request,
				null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be MainActivity. Parsing runs here so cameraList is filled
		// before onCreateView checks its size.
		data = ((MainActivity) getActivity()).getData();
		parseCameraData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's root parameters are not resolved against the
		// container.
		View rootView = inflater.inflate(R.layout.fragment_camera_es_page,
				null);
		initViews(rootView);
		return rootView;
	}

	class CameraListAdapter extends BaseAdapter {
		final CameraESFragment fragment = CameraESFragment.this;

		@Override
		public int getCount() {
			return cameraList.size();
		}

		@Override
		public Object getItem(int position) {
			return cameraList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * View.setBackground exists only from API 16. getView calls this helper only on SDK 16 or
		 * later, and the annotation lets it compile for older targets.
		 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		private void setItemBackground(View view, Drawable background) {
			view.setBackground(background);
		}

		class CameraItemHolder {
			TextView labelText;
			RelativeLayout layout;
			ImageView offlineIcon;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CameraItemHolder holder;
			// View-holder pattern: a new row inflates its children once and caches them in the
			// tag, and a recycled row reads them back.
			if (convertView == null) {
				holder = new CameraItemHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.list_item_camera, null);
				holder.labelText = (TextView) convertView
						.findViewById(R.id.list_item_tv_camera_label);
				holder.layout = (RelativeLayout) convertView
						.findViewById(R.id.list_item_rl_camera);
				holder.offlineIcon = (ImageView) convertView
						.findViewById(R.id.list_item_iv_camera_offline);
				convertView.setTag(holder);
			} else {
				holder = (CameraItemHolder) convertView.getTag();
			}

			final CameraInfo cameraInfo = cameraList.get(position);

			String thumbnailPath = cameraInfo.getThumbnailPath();
			Bitmap bitmap;
			// The file is decoded at half width and height (inSampleSize 2), so a 640x480
			// thumbnail becomes 320x240. When the file is missing, the default image is used.
			if ((new File(thumbnailPath)).exists()) {
				BitmapFactory.Options imageOptions = new BitmapFactory.Options();
				imageOptions.inSampleSize = 2;
				bitmap = BitmapFactory.decodeFile(thumbnailPath, imageOptions);
				// Versions before 16 use the deprecated setBackgroundDrawable, which is why the
				// method suppresses deprecation warnings.
				if (Build.VERSION.SDK_INT < 16) {
					holder.layout.setBackgroundDrawable(new BitmapDrawable(
							getResources(), bitmap));
				} else {
					setItemBackground(holder.layout, new BitmapDrawable(
							getResources(), bitmap));
				}
			} else {
				holder.layout.setBackgroundResource(R.drawable.family_default_list_image);
			}
			// The offline icon is visible only when the camera is not online.
			int visible = (cameraInfo.isOnline()) ? View.GONE : View.VISIBLE;
			holder.offlineIcon.setVisibility(visible);
			holder.layout
					.setOnClickListener(new CameraESItemClickListener(this, cameraInfo));
			holder.labelText.setText(cameraInfo.getName());
			return convertView;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer refresh is not enabled; if it is ever triggered, it is marked complete at once.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The handler gets message 2 right away and message 3 after Constants.DELAYED_TIME_5000
		// milliseconds, in that order.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessageDelayed(3, Constants.DELAYED_TIME_5000);
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent msgServiceIntent = new Intent(getActivity(), MsgService.class);
		// Bound through the host activity; the unbind in onPause uses the same connection object.
		getActivity().bindService(msgServiceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unbinding in onPause mirrors the bind in onResume, so each resume gets a fresh bind.
		getActivity().unbindService(serviceConnection);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
