/*
 * Lists the user's cameras, each row showing a saved thumbnail or a default image, the camera name
 * and an offline marker. onCreate loads the camera list from ESListUtils and then builds the
 * views, choosing once between the list and the empty layout. A header pull sends handler message
 * 2 at once and message 3 after Constants.DELAYED_TIME_5000; both go to IseeMessageHandler.
 * MsgService is bound through serviceConnection in onResume and unbound in onPause.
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
import android.os.Environment;
import android.os.Handler;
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
import java.util.List;

/**
 * 看家界面
 */
public class IseeActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    // 返回按钮
    private ImageView backButton;
    // 摄像机列表的根视图；
    private RelativeLayout contentLayout;
    // 无摄像机时的根视图
    private RelativeLayout emptyLayout;
    // 摄像机列表控件
    private ListView cameraListView;
    /**
     * Camera list that CameraAdapter reads directly; it must be set before initViews runs.
     */
    List<CameraInfo> cameras;
    // 列表适配器
    CameraAdapter cameraAdapter;
    MsgService msgService;
    // 截屏保存路径
    private String screenshotDir;
    CameraInfoCallback cameraCallback = new IseeCameraInfoCallback(this);
    @SuppressLint("HandlerLeak")
    Handler handler = new IseeMessageHandler(this);
    PullToRefreshView refreshView;
    ServiceConnection serviceConnection = new IseeServiceConnection(this);

    /**
     * 页面初始化
     */
    private void initViews() {
        // The list-or-empty choice is made only here, from the size at this moment; a later change
        // to cameras does not switch these layouts by itself.
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_content_no_camera);
        if (cameras.size() > 0) {
            contentLayout.setVisibility(RelativeLayout.VISIBLE);
            emptyLayout.setVisibility(RelativeLayout.GONE);
        } else {
            contentLayout.setVisibility(RelativeLayout.GONE);
            emptyLayout.setVisibility(RelativeLayout.VISIBLE);
        }

        cameraListView = (ListView) findViewById(R.id.lv_camera_list);
        cameraAdapter = new CameraAdapter();
        cameraListView.setAdapter(cameraAdapter);

        backButton = (ImageView) findViewById(R.id.iv_inner_title_left);
        backButton.setOnClickListener(new CloseClickListener(this));
        ((TextView) findViewById(R.id.tv_inner_title_center)).setText(R.string.look_around);

        // Only the header pull is wired; the footer listener is cleared, so onFooterRefresh has
        // nothing to do.
        refreshView = (PullToRefreshView) findViewById(R.id.ptrv_camera_list);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(null);

    }

    public void getCameraStatus() {
        // 执行获得摄像机状态的请求
        PersonManager.getPersonManager().doGetCameraInfo(new GetCameraInfoRequest(), null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.isee_list_activity);
        screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zentalix/TGScreenshot";

        // Must run before initViews, which reads cameras.size().
        cameras = ESListUtils.getCameraList();

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 上拉刷新
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 下拉刷新
        handler.sendEmptyMessage(2);
        // The handler gets message 2 right away and message 3 only after
        // Constants.DELAYED_TIME_5000 ms.
        handler.sendEmptyMessageDelayed(3, Constants.DELAYED_TIME_5000);
    }

    // 摄像机列表的适配器
    class CameraAdapter extends BaseAdapter {
        final IseeActivity activity = IseeActivity.this;

        @Override
        public int getCount() {
            // Reads the cameras field on every call, so the row count follows that list.
            return cameras.size();
        }

        @Override
        public Object getItem(int position) {
            return cameras.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CameraViewHolder holder;
            // Subviews are looked up once per inflated row and reused through the tag on recycled
            // rows.
            if (convertView == null) {
                holder = new CameraViewHolder();
                convertView = LayoutInflater.from(IseeActivity.this).inflate(R.layout.list_item_camera, null);
                holder.labelText = (TextView) convertView.findViewById(R.id.list_item_tv_camera_label);
                holder.cameraLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_rl_camera);
                holder.offlineIcon = (ImageView) convertView.findViewById(R.id.list_item_iv_camera_offline);
                convertView.setTag(holder);
            } else {
                holder = (CameraViewHolder) convertView.getTag();
            }

            // A thumbnail is used only if a file exists at the camera's thumbnail path; otherwise
            // the default list image is set.
            CameraInfo info = cameras.get(position);
            // 如果有截屏，则显示截屏，如果没有截屏，则显示默认的图片
            if (new File(info.getThumbnailPath()).exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 decodes at half width and half height, a quarter of the
                // pixels; e.g. 1280x720 becomes 640x360.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(info.getThumbnailPath(), options);
                // Before API 16 only setBackgroundDrawable exists, so setBackground is reached
                // only through the helper on newer releases.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.cameraLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                } else {
                    setItemBackground(holder.cameraLayout, new BitmapDrawable(getResources(), bitmap));
                }
            } else {
                holder.cameraLayout.setBackgroundResource(R.drawable.family_default_list_image);
            }

            // The offline icon is visible exactly when the camera reports not online.
            holder.offlineIcon.setVisibility(info.isOnline() ? View.GONE : View.VISIBLE);
            // Each bind sets a new click listener tied to this row's CameraInfo, replacing the one
            // a recycled view carried.
            holder.cameraLayout.setOnClickListener(new CameraItemClickListener(this, info));
            holder.labelText.setText(info.getName());
            return convertView;
        }

        /**
         * Kept in its own method under TargetApi(16), so the newer call is reached only from the
         * version branch in getView.
         */
        @TargetApi(16)
        private void setItemBackground(View itemView, Drawable background) {
            itemView.setBackground(background);
        }

        class CameraViewHolder {
            RelativeLayout cameraLayout;
            TextView labelText;
            ImageView offlineIcon;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the connection bound in onResume, keeping binds paired across each pause and
        // resume.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BIND_AUTO_CREATE creates MsgService if it is not already running.
        getActivity().bindService(new Intent(getActivity(), MsgService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
