/*
 * Plays recorded video from one camera for a chosen time range, and sizes the video area to the
 * screen orientation. onCreate reads the node id, camera id and camera name from the launching
 * Intent, builds the title bar and controls, then applies the portrait or fullscreen layout. The
 * two time buttons open date-time pickers seeded with startDate and endDate. startPlay hands the
 * surface, status views, account name, ids and the startTimeText/endTimeText range to
 * PlayVideoUtil together with playType. onPause stops a running stream with the same playType and
 * resets the controls, and onResume does not restart it.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.InitStreamParams;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;
import com.zentalix.huiyan.playVideo.utils.ImageControl;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

import java.util.Date;

public class HistoryVideoActivity extends Activity {
	private String cameraName;
	private SurfaceView surfaceView;
	TextView errorText;
	ImageView loadingView;
	TextView loadingTextView;
	/**
	 * Start and end of the queried range, which startPlay passes unchanged to InitStreamParams;
	 * both begin empty.
	 */
	String startTimeText = "";
	String endTimeText = "";
	Button startTimeButton;
	Button endTimeButton;
	/**
	 * The same play type is passed to PlayVideoUtil init and stopPlay, so both calls must keep
	 * using this one value.
	 */
	int playType = Constants.PLAYVODSTRENM;
	boolean playing = false;
	ImageControl imageControl = new ImageControl();
	/**
	 * Messages posted here go to HistoryVideoActivity's HistoryHandlerCallback; startPlay and
	 * onPause both remove pending messages of what 3 from it.
	 */
	Handler handler = new Handler(new HistoryHandlerCallback(this));
	TextView playText;
	ImageView playButton;
	private RelativeLayout videoContainer;
	private RelativeLayout titleBar;
	private int cameraId;
	private long nodeId;
	Date startDate;
	Date endDate;
	PreferencesHelper prefs;

	/**
	 * 初始化页面顶部控件
	 */
	private void initTitleBar() {
		// titleBar is kept in a field because both layout methods show or hide it, so this must
		// run before either of them.
		titleBar = (RelativeLayout) findViewById(R.id.include_play_video_title);
		((TextView) findViewById(R.id.tv_inner_title_center)).setText(cameraName);
		((ImageView) findViewById(R.id.iv_inner_title_left)).setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Portrait: leaves fullscreen and gives the video container the full screen width with a 16:9
	 * height. For example, 1080 px wide gives 1080*9/16 = 607 px, because integer division drops
	 * the .5. The cast needs the container's parent to be a LinearLayout, or it throws
	 * ClassCastException.
	 */
	private void setPortraitLayout() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		layoutParams.width = outMetrics.widthPixels;
		layoutParams.height = outMetrics.widthPixels * 9 / 16;
		videoContainer.setLayoutParams(layoutParams);
		titleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Landscape: hides the title bar, enters fullscreen and lets the container fill its parent
	 * both ways. These new params replace the old ones, and setPortraitLayout later reads them
	 * back and overwrites width and height.
	 */
	private void setFullscreenLayout() {
		titleBar.setVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		videoContainer.setLayoutParams(layoutParams);
	}
	private void initViews() {
		videoContainer = (RelativeLayout) findViewById(R.id.rl_history_video);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		errorText = (TextView) findViewById(R.id.errortext);
		loadingView = (ImageView) findViewById(R.id.loading);
		loadingTextView = (TextView) findViewById(R.id.loadText);
		startTimeButton = ((Button) findViewById(R.id.btn_vod_query_start_time));
		endTimeButton = ((Button) findViewById(R.id.btn_vod_query_end_time));
		// One listener type serves both time buttons and picks the picker by the clicked view's
		// id.
		startTimeButton.setOnClickListener(new TimePickerClickListener());
		endTimeButton.setOnClickListener(new TimePickerClickListener());

		playText = (TextView) findViewById(R.id.tv_play);
		playText.setText(getString(R.string.start_play));
		playText.setOnClickListener(new PlayToggleListener(this));

		playButton = (ImageView) findViewById(R.id.iv_history_play);
		playButton.setOnClickListener(new StartPlayListener(this));

	}

	/**
	 * 开始播放视频
	 */
	final void startPlay() {
		// The account stored under "lately_account" becomes the stream user id, with an empty
		// default when none is stored.
		String username = prefs.getString("lately_account", "");
		// Without a network no stream is requested; the else branch puts the controls back to idle
		// and shows the network error text instead.
		if (ToolUtils.isNetworkAvailable(this)) {
			InitStreamParams params = new InitStreamParams();
			params.setActivity(this);
			params.setSurface(surfaceView);
			params.setImageControl(imageControl);
			params.setTextview(errorText);
			params.setLoadng(loadingView);
			params.setLoadText(loadingTextView);
			params.setWhatStream(1);
			params.setUserid(username);
			// The long node id is sent as its decimal string, e.g. 1 becomes "1".
			params.setNid(nodeId + "");
			params.setCid(cameraId);
			params.setType(1);
			params.setStarttime(startTimeText);
			params.setEndtime(endTimeText);

			// The playType given here must match the one onPause later passes to stopPlay.
			PlayVideoUtil.getInstance().init(params, new HistoryVideoCallback(this), playType);
		} else {
			// Drops pending what-3 messages and marks playback stopped, so the label reads start
			// again.
			handler.removeMessages(3);
			playing = false;
			playText.setText(getString(R.string.start_play));
			loadingTextView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			loadingView.clearAnimation();
			errorText.setText(getString(R.string.family_networkconnent));
			errorText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than portrait or landscape leaves the current layout in place.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setPortraitLayout();
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullscreenLayout();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rotation follows the sensor in all four directions, which is what drives the switch
		// between the two layouts.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		setContentView(R.layout.activity_history);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		prefs = new PreferencesHelper(this);

		Intent intent = getIntent();
		// Missing extras default to node 1 and camera 1; a missing name leaves cameraName null for
		// the title.
		nodeId = intent.getLongExtra("nid", 1L);
		cameraId = intent.getIntExtra("cid", 1);
		cameraName = intent.getStringExtra("cname");

		// Both init calls must come before the orientation check, because the layout methods use
		// the titleBar and videoContainer fields they assign.
		initTitleBar();
		initViews();

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullscreenLayout();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setPortraitLayout();
		}

	}

	@Override
	protected void onPause() {
		// Playback ends before the activity leaves the foreground. Pending what-3 messages are
		// dropped, stopPlay runs only if a stream is marked playing, and the controls return to
		// the state startPlay begins from.
		handler.removeMessages(3);
		if (playing) {
			PlayVideoUtil.getInstance().stopPlay(playType);
		}
		playing = false;
		errorText.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		loadingTextView.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		playText.setText(getString(R.string.start_play));

		surfaceView.destroyDrawingCache();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Nothing is restarted here, so after onPause the user must start playback again.
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	class TimePickerClickListener implements View.OnClickListener {
		final HistoryVideoActivity historyActivity = HistoryVideoActivity.this;
		private TimePickerClickListener() {}

		/**
		 * Seeds the picker with startDate; the chosen value comes back through
		 * StartTimeSetListener.
		 */
		private void showStartPicker() {
			DatePickerUtils.getInstance(HistoryVideoActivity.this).datetimePicker(startDate,
					getString(R.string.query_start_time),new StartTimeSetListener(this));
		}

		private void showEndPicker() {
			DatePickerUtils.getInstance(HistoryVideoActivity.this).datetimePicker(endDate,
					getString(R.string.query_end_time),new EndTimeSetListener(this));
		}

		@Override
		public void onClick(View v) {
			// Clicks from any other view id fall through and do nothing.
			switch (v.getId()) {
			case R.id.btn_vod_query_start_time:
				showStartPicker();
				break;
			case R.id.btn_vod_query_end_time:
				showEndPicker();
				break;
			}
		}
	}
}
