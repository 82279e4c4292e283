/*
 * Activity that shows a camera stream on a SurfaceView, with a bottom control menu and separate
 * portrait and landscape layouts. onCreate reads ipc_id, ipc_name and ipc_cid from the intent and
 * creates the screenshot and record folders. It then builds the title, the menu and the views, in
 * that order, before calling startPlay. Playback runs through mHandler messages: doplay posts
 * message 10 for VOD, cloud and demo types and message 2 otherwise, and startPlay also posts
 * message 1. Snapshot and record requests go to PersonManager, with listener objects that receive
 * the results.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.InitStreamParams;
import com.zentalix.huiyan.playVideo.request.SnapshotRequest;
import com.zentalix.huiyan.playVideo.request.StartRecordRequest;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.ImageControl;
import com.zentalix.huiyan.playVideo.utils.PersonManager;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayVideoActivity extends BaseActivity {
    
    /**
     * Passed into every InitStreamParams built here so the stream code can use it.
     */
    ImageControl imageControl = new ImageControl();

    protected SurfaceView surfaceView;
    protected CheckBox cb_menu_play, cb_menu_sound;
    protected ImageView iv_loading, iv_menu_traffic_anim, iv_thumbnail;
    protected TextView tv_videoStatus, tv_menu_progress_start,
            tv_menu_progress_end, tv_menu_traffic, tv_loadText,tv_record_time;
    protected SeekBar sb_menu_progress;
    protected LinearLayout ll_menu_progress;
    protected View menuView;
    protected ImageButton ib_play, ib_menu_take_photo;
    protected CheckBox cb_menu_record_video,cb_record_video_portrait;

    /**
     * Mirrored by both record checkboxes, the portrait one and the landscape menu one;
     * resetRecordVideo clears it and both boxes together.
     */
    protected boolean isRecording = false;
    protected long lastTotalBytes = 0;

    protected String ipcName;
    protected long ipcId;
    protected String screenshotPath;

    /**
     * Static, so one value is shared by all instances of this class and its subclasses. It starts
     * true, so the menu play box is checked when first inflated.
     */
    public static boolean isPlaying = true;

    private RelativeLayout titleLayout, returnLayout;
    private LinearLayout functionLayout;
    private TextView titleCenterText, shareText;
    private TextView takePhotoText, recordAudioText;
    ImageButton pressTalkButton;
    
    private ImageButton closeAudioButton;
    protected Button btn_history_video;

    protected RelativeLayout surfaceParent;
    LinearLayout bottomMenuLayout;
    RelativeLayout pressTalkLayout;

    protected boolean playback = false;
    TextView talkStatusText;
    protected String videoFilePath;
    protected long recordStartTime, recordEndTime;
    /**
     * Subclasses overwrite this before super.onCreate, because onCreate reaches doplay, which
     * branches on it.
     */
    protected int playtype = Constants.PLAYREALSTRENM;

    OnPlaybackListeners callback;

    public interface OnPlaybackListeners {
        void onPlayback();
    }

    /**
     * Defaults to 1, the same fallback used when the intent has no ipc_cid.
     */
    protected int cid = 1;
    protected PreferencesHelper preferences;

    @SuppressLint("InflateParams")
    private void initMenuView() {
        // Inflated with no parent, so its layout params come from the addView in initViews. This
        // must run before initViews, which adds menuView and whose layout methods touch these
        // child views.
        menuView = LayoutInflater.from(this).inflate(
                R.layout.menu_play_video, null);
        // 视频播放进度控件
        ll_menu_progress = (LinearLayout) menuView
                .findViewById(R.id.ll_menu_progress);
        tv_menu_progress_start = (TextView) menuView
                .findViewById(R.id.tv_menu_progress_start);
        tv_menu_progress_end = (TextView) menuView
                .findViewById(R.id.tv_menu_progress_end);
        sb_menu_progress = (SeekBar) menuView
                .findViewById(R.id.sb_menu_progress);
        sb_menu_progress.setOnSeekBarChangeListener(new PlaySeekBarListener(
                this));
        // 播放/暂停
        cb_menu_play = (CheckBox) menuView.findViewById(R.id.cb_menu_play);
        cb_menu_play.setChecked(isPlaying);
        cb_menu_play.setOnClickListener(new PlayToggleClickListener(this));
        // 开启/关闭声音
        cb_menu_sound = (CheckBox) menuView.findViewById(R.id.cb_menu_sound);
        cb_menu_sound.setChecked(PlayVideoUtil.soundSwitcherOn);
        cb_menu_sound.setOnCheckedChangeListener(new SoundSwitchListener(this));
        // 拍照
        ib_menu_take_photo = (ImageButton) menuView
                .findViewById(R.id.ib_menu_take_photo);
        ib_menu_take_photo.setOnClickListener(new SnapshotMenuListener(this));
        // 录像
        cb_menu_record_video = (CheckBox) menuView
                .findViewById(R.id.cb_menu_record_video);
        cb_menu_record_video.setChecked(isRecording);
        cb_menu_record_video.setOnClickListener(new RecordToggleClickListener(
                this));
        // 网络状态
        tv_menu_traffic = (TextView) menuView
                .findViewById(R.id.tv_menu_traffic);
        // Shows a speed of 0.0 until something updates the text.
        tv_menu_traffic.setText(getString(R.string.internet_speed, 0.0));
        // 网络状态动态图片
        iv_menu_traffic_anim = (ImageView) menuView
                .findViewById(R.id.iv_menu_traffic_anim);
    }

    public void initTitle() {
        // titleLayout is assigned here and hidden or shown by the layout methods called from
        // initViews, so initTitle has to run first.
        titleLayout = (RelativeLayout) findViewById(R.id.include_play_video_title);
        ImageView titleLeftIcon = (ImageView) findViewById(R.id.iv_inner_title_left);
        titleLeftIcon.setOnClickListener(new PlayVideoBackClickListener(this));
        titleCenterText = (TextView) findViewById(R.id.tv_inner_title_center);
        titleCenterText.setText(ipcName);
    }

    private void initViews() {
        tv_videoStatus = (TextView) findViewById(R.id.errortext);
        iv_loading = (ImageView) findViewById(R.id.loading);
        tv_loadText = (TextView) findViewById(R.id.loadText);
        surfaceParent = (RelativeLayout) findViewById(R.id.rl_play_video);
        iv_thumbnail = (ImageView) findViewById(R.id.iv_thumbnail);
        returnLayout = (RelativeLayout) findViewById(R.id.return_layout);
        functionLayout = (LinearLayout) findViewById(R.id.ll_function);
        recordAudioText = (TextView) findViewById(R.id.tv_record_audio);
        cb_record_video_portrait = (CheckBox) findViewById(R.id.cb_record_video);
        takePhotoText = (TextView) findViewById(R.id.tv_take_photo);
        shareText = (TextView) findViewById(R.id.tv_share);
        btn_history_video = (Button) findViewById(R.id.btn_history_video);
        tv_record_time = (TextView) findViewById(R.id.tv_record_time);

        bottomMenuLayout = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        // Clears the container so the inflated menu is its only child, even if the layout already
        // held views.
        bottomMenuLayout.removeAllViews();
        LayoutParams linearLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomMenuLayout.addView(menuView, linearLayoutParams);
        // apply the layout for the current orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            applyPortraitLayout();
        }
        // 播放/暂停
        ib_play = (ImageButton) findViewById(R.id.play);
        ib_play.setOnClickListener(new StartPlayClickListener(this));
        // surfaceview
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        // Touches on the video area go to the parent layout, and each press posts message 1.
        surfaceParent.setOnTouchListener(new ScreenTouchListener());
        pressTalkLayout = (RelativeLayout) findViewById(R.id.rl_press_talk);
        recordAudioText.setOnClickListener(new ShowTalkLayoutClickListener(this));
        closeAudioButton = (ImageButton) findViewById(R.id.ib_close_record_audio);
        pressTalkButton = (ImageButton) findViewById(R.id.ib_press_talk);
        talkStatusText = (TextView) findViewById(R.id.duijiangtext);
        closeAudioButton
                .setOnClickListener(new HideTalkLayoutClickListener(this));
        // Press-to-talk reacts to touch events rather than clicks, so holding and releasing can be
        // told apart.
        pressTalkButton.setOnTouchListener(new RecordTouchListener(this));
        cb_record_video_portrait.setChecked(isRecording);
        cb_record_video_portrait.setOnClickListener(new RecordButtonClickListener(this));
        // 拍照
        takePhotoText.setOnClickListener(new SnapshotButtonListener(this));
        // 分享
        shareText.setOnClickListener(new ShareClickListener(this));

        // 历史视频
        btn_history_video.setOnClickListener(new HistoryClickListener(this));
    }

    /**
     * Shows the title bar, function row and history button, and hides the extra menu buttons. The
     * video area is sized to 16:9 of the screen width using integer division, for example 1080 px
     * wide gives 1080 * 9 / 16 = 607 px high. The cast needs surfaceParent to sit inside a
     * LinearLayout.
     */
    private void applyPortraitLayout() {
        // 显示titlebar
        titleLayout.setVisibility(View.VISIBLE);
        // 显示功能控件
        functionLayout.setVisibility(View.VISIBLE);
        // 显示历史视频按钮
        btn_history_video.setVisibility(View.VISIBLE);
        cb_menu_play
                .setBackgroundResource(R.drawable.selector_cb_menu_play_portrait);
        cb_menu_sound
                .setBackgroundResource(R.drawable.selector_cb_sound_portrait);
        ib_menu_take_photo.setVisibility(View.GONE);
        cb_menu_record_video.setVisibility(View.GONE);
        iv_menu_traffic_anim.setVisibility(View.GONE);
        // 非全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) surfaceParent
                .getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        linearLayoutParams.width = dm.widthPixels;
        linearLayoutParams.height = dm.widthPixels * 9 / 16;
        surfaceParent.setLayoutParams(linearLayoutParams);
    }

    /**
     * Hides the title bar, function row and history button, switches to full screen and lets the
     * video area fill its parent. The snapshot, record and traffic views are shown in the menu.
     */
    private void applyLandscapeLayout() {
        // 不显示titlebar
        titleLayout.setVisibility(View.GONE);
        // 不显示功能控件
        functionLayout.setVisibility(View.GONE);
        // 不显示历史视频按钮
        btn_history_video.setVisibility(View.GONE);
        cb_menu_play
                .setBackgroundResource(R.drawable.selector_cb_menu_play_landscape);
        cb_menu_sound
                .setBackgroundResource(R.drawable.selector_cb_sound_landscape);
        ib_menu_take_photo.setVisibility(View.VISIBLE);
        cb_menu_record_video.setVisibility(View.VISIBLE);
        iv_menu_traffic_anim.setVisibility(View.VISIBLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceParent.setLayoutParams(linearLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets the sensor choose among all orientations, so both layout branches can be reached.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        
        preferences = new PreferencesHelper(this);

        Intent intent = getIntent();
        //get ipcId and ipcName from intent
        ipcId = intent.getLongExtra("ipc_id", 0);
        ipcName = intent.getStringExtra("ipc_name");
        cid = intent.getIntExtra("ipc_cid", 1);
        
        // 防屏幕变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 创建保存快照的文件夹
        ToolUtils.mkDirs(this, "/zentalix/TGScreenshot");
        // 创建保存录像的文件夹
        ToolUtils.mkDirs(this, "/zentalix/TGRecord");
        // 标题
        initTitle();
        // 初始化播放视频界面底栏控件
        initMenuView();
        // 初始化播放视频界面控件
        initViews();
        // 播放视频
        startPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void doplay() {
        switch (playtype) {
		case Constants.PLAYVODSTRENM:
		case Constants.PLAYCLOUDSTREAM:
		case Constants.PLAYDEMOSTREAM:
			// These three types share the delayed message 10 path.
			mHandler.sendEmptyMessageDelayed(10, Constants.DELAYED_TIME_10);
			break;

		default:
			// Any pending message 3 is dropped before message 2 is queued.
			mHandler.removeMessages(3);
			mHandler.sendEmptyMessageDelayed(2, Constants.DELAYED_TIME_100);
			break;
		}
		return;
	}

	/**
	 * Stream start with type 0 and the given login handle. The offline branch matches
	 * playTsStream and also clears the loading animation.
	 */
	final void startStreamPlayback(int loginHandle,String nid, int cid) {
        if (ToolUtils.isNetworkAvailable(this)) {
        	InitStreamParams initParams = new InitStreamParams();
        	initParams.setActivity(this);
			initParams.setSurface(surfaceView);
			initParams.setImageControl(imageControl);
			initParams.setTextview(tv_videoStatus);
			initParams.setLoadng(iv_loading);
			initParams.setLoadText(tv_loadText);
			initParams.setNid(nid);
			initParams.setCid(cid);
	        initParams.setType(0);
	        initParams.setWhatStream(3);
	        initParams.setUserid("");
	        initParams.setStarttime("");
	        initParams.setEndtime("");
	        initParams.setLoginHandle(loginHandle);
			PlayVideoUtil.getInstance().init(initParams, 
					new RealPlayErrorCallBack(this),Constants.PLAYREALSTRENM);
		} else {
			mHandler.removeMessages(3);
			isPlaying = false;
			cb_menu_play.setChecked(false);
			tv_loadText.setVisibility(View.GONE);
			iv_loading.setVisibility(View.GONE);
			tv_videoStatus.setText(getString(R.string.family_networkconnent));
			tv_videoStatus.setVisibility(View.VISIBLE);
	        iv_loading.clearAnimation();
		}
    }
    
    @Override
    protected void onPause() {
        // Recording is stopped before playback so the recorder is not left on a stopped stream.
        if (isRecording) {
            stopRecordVideo();
        }
        if (isPlaying) {
            stopPlay();
        }
        surfaceView.destroyDrawingCache();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press counts; holding the key does not repeat it.
        // The first press closes the talk panel if it is open. Otherwise it drops message 3, stops
        // any recording and calls getLastFrame, which snapshots or finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pressTalkLayout.getVisibility() == View.VISIBLE) {
                pressTalkLayout.setVisibility(View.GONE);
            } else {
				mHandler.removeMessages(3);
				if (isRecording) {
					stopRecordVideo();
				}
				getLastFrame();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Returning true keeps the default back handling from finishing the activity directly.
		return true;
	}

	@Override
	protected void onDestroy() {
		// 清空播放surface
		surfaceView = null;
		// onPause has already used surfaceView by this point in the lifecycle.
		super.onDestroy();
	}

	/**
	 * Posts message 1 after DELAYED_TIME_5000 in addition to doplay's message, hides the big play
	 * button and sets both play flags.
	 */
	public void startPlay() {
		doplay();
		mHandler.sendEmptyMessageDelayed(1, Constants.DELAYED_TIME_5000);
		ib_play.setVisibility(View.GONE);
		isPlaying = true;
		cb_menu_play.setChecked(true);
	}

	/** 开始录像 **/
	public void startRecordVideo() {
		// The name is a 14-digit yyyyMMddHHmmss timestamp followed by ipcName, for example a
		// camera named Door gives a name of the form <timestamp>Door.mp4. Any file already at that
		// path is deleted first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		Date currentTime = new Date();
		String fileName = formatter.format(currentTime) + ipcName;
		videoFilePath = ToolUtils.getSDPath(this) + "/zentalix/TGRecord/"
				+ fileName + ".mp4";
		File delfile = new File(videoFilePath);
		if (delfile != null) {
			ToolUtils.deleteFile(delfile);
		}
		StartRecordRequest request = new StartRecordRequest();
		request.setFullFileName(videoFilePath);
		// The demo stream is sent as play type 2; every other type is passed through unchanged.
		if (playtype == Constants.PLAYDEMOSTREAM) {
			request.setPlayType(2);
		} else {
			request.setPlayType(playtype);
		}
		PersonManager.getPersonManager().doStartRecord(request,
				new StartRecordListener(this));
	}

	/** 结束录像 **/
	public void stopRecordVideo() {
		// Reuses videoFilePath from the last startRecordVideo call, so a recording must have been
		// started for the path to be set.
		StartRecordRequest request = new StartRecordRequest();
		request.setFullFileName(videoFilePath);
		if (playtype == Constants.PLAYDEMOSTREAM) {
			request.setPlayType(2);
		} else {
			request.setPlayType(playtype);
		}
		PersonManager.getPersonManager().doStopRecord(request, new StopRecordListener(this));
	}

	/** 结束播放 **/
	public void stopPlay() {
        // Stops the stream for the current type, restores the idle UI, drops messages 1 and 3, and
        // zeroes the file and play time counters.
        PlayVideoUtil.getInstance().stopPlay(playtype);
        tv_loadText.setVisibility(View.GONE);
        iv_loading.setVisibility(View.GONE);
        iv_loading.clearAnimation();
        tv_videoStatus.setVisibility(View.GONE);
        ib_play.setVisibility(View.VISIBLE);
        mHandler.removeMessages(1);
		mHandler.removeMessages(3);
		PlayVideoUtil.getInstance().fileTime = 0;
		PlayVideoUtil.getInstance().playTime = 0;
        isPlaying = false;
        cb_menu_play.setChecked(false);
    }

  /**
   * Clears the recording flag and both checkboxes, drops message 6, shows a formatted time of zero
   * and hides the timer.
   */
  public void resetRecordVideo() {
        isRecording = false;
        cb_record_video_portrait.setChecked(isRecording);
        cb_menu_record_video.setChecked(isRecording);
        mHandler.removeMessages(6);
        tv_record_time.setText(ToolUtils.formatTime(0L));
        tv_record_time.setVisibility(View.GONE);
    }

    /** 截屏返回前，得最后一帧 **/
    public void getLastFrame() {
        // The snapshot path is ipcId and cid joined by an underscore, so each camera and channel
        // overwrites one file. PlayExitListener receives the result; without an active stream the
        // activity finishes at once.
        if (PlayVideoUtil.isPlaying&&isPlaying) {
            String imgDir = ToolUtils.getSDPath(this)
                    + "/zentalix/TGScreenshot";
            String file_template = ipcId + "";
            file_template += "_" + cid;
            screenshotPath = imgDir + "/" + file_template + ".jpg";
            SnapshotRequest snapRequest = new SnapshotRequest();
            snapRequest.setFullFileName(screenshotPath);
            if (playtype == Constants.PLAYDEMOSTREAM) {
				snapRequest.setPlayType(2);
			} else {
				snapRequest.setPlayType(playtype);
			}
            PersonManager.getPersonManager().doSnapshot(snapRequest, new PlayExitListener(this));
		} else {
			finish();
		}
	}

    /** 截屏 **/
    public void cutPicture() {
        // Does nothing unless playing; the file name comes from ToolUtils.getImageName, and
        // ScreenshotResultListener receives the result.
        if (isPlaying) {
            // 获取文件名
            String imageName = ToolUtils.getImageName();
            screenshotPath = ToolUtils.getSDPath(this)
                    + "/zentalix/TGScreenshot/" + imageName + ".jpg";
            SnapshotRequest snapRequest = new SnapshotRequest();
            if (playtype == Constants.PLAYDEMOSTREAM) {
    			snapRequest.setPlayType(2);
    		} else {
    			snapRequest.setPlayType(playtype);
    		}
            snapRequest.setFullFileName(screenshotPath);
            PersonManager.getPersonManager().doSnapshot(snapRequest, new ScreenshotResultListener(this));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private class ScreenTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN posts message 1, and with no delay.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mHandler.sendEmptyMessage(1);
            }
            // Returning false leaves the touch unconsumed, so other handling can still receive it.
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        }
        // After a rotation the bottom menu is hidden if it was showing.
        if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
            bottomMenuLayout.setVisibility(View.GONE);
        }
    }

    public void setPlaybackCallback(OnPlaybackListeners callback) {
        // bind the event
        this.callback = callback;
    }

    public OnPlaybackListeners getPlaybackCallback() {
        return callback;
    }

    /**
     * A field initializer runs when the object is built, so the handler already exists when
     * onCreate calls startPlay.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new PlayVideoHandler(this);

}
