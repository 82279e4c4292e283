/*
 * Starts and stops video playback for one screen. init stores the views and callback from
 * InitStreamParams, shows a loading spinner, builds the request for the chosen play type and hands
 * it to the PersonManager singleton, whose background task starts the SDK stream. The decode, YUV
 * and notify listeners are created once per instance and attached to each start request. Results
 * come back through PlayVideoResultListener or PlayVideoNullSafeListener. stopPlay sends the
 * matching stop through PersonManager, which acts on the play handle stored by the last start.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.callback.CallBackInterface;
import com.zentalix.huiyan.playVideo.gl2_0.VideoGlSurfaceView;
import com.zentalix.huiyan.playVideo.model.InitStreamParams;
import com.zentalix.huiyan.playVideo.request.CloudVodFileRequest;
import com.zentalix.huiyan.playVideo.request.RealStreamRequest;
import com.zentalix.huiyan.playVideo.request.StartDemoVodRequest;
import com.zentalix.huiyan.playVideo.request.StartVodPlayRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

public class PlayVideoUtil {
    private static PlayVideoUtil instance = null;
    /**
     * Static flag that showLoading clears each time a stream is started.
     */
    public static boolean isPlaying = false;
    public static int imgWidth;//画面的宽度
    public static int imgHeight;//画面的高度
    public static boolean soundSwitcherOn = true;
    VideoGlSurfaceView surfaceView;
    private ImageControl imageControl = null;
    public  int playTime = 0;
    public int fileTime = 0;
    private AnimationDrawable loadingAnimation;//loading控件的背景图
    public int playHandle = 0;//播放标志
    private Activity activity;
    private TextView textTip;
    private ImageView loadingImage;
    private TextView loadingText;
    CallBackInterface callback;

    private PlayVideoUtil() {
    }

    /**
     * Relies on setStreamParams having stored the views first, which init does before calling it;
     * a call before that would hit null views.
     */
    private void showLoading() {
        ToolUtils.cancelToast();
        isPlaying = false;
        textTip.setVisibility(View.GONE);
        if (textTip.getVisibility() == View.GONE) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.setBackgroundResource(R.drawable.loading_img);
            Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_loading);
            loadingImage.startAnimation(operatingAnim);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    /*
        初始化参数

         */
    private void setStreamParams(InitStreamParams params, CallBackInterface callBackInterface) {
        activity = params.getActivity();
        surfaceView = (VideoGlSurfaceView) params.getSurface();
        textTip = params.getTextview();
        loadingImage = params.getLoadng();
        loadingText = params.getLoadText();
        imageControl = params.getImageControl();
        this.callback=callBackInterface;
    }


    /**
     * Creates the single instance inside a lock on the class, so concurrent first calls still
     * receive one object.
     */
    public static PlayVideoUtil getInstance() {
        synchronized (PlayVideoUtil.class) {
            if (instance == null) {
                instance = new PlayVideoUtil();
            }
            return instance;
        }
    }

    /*按照不同类型开启视频*/
    public void init(InitStreamParams params, CallBackInterface callBackInterface, int playType) {
        // The params are stored before showLoading because showLoading reads the views they
        // supply. A playType that matches no case shows the spinner but sends no request.
        setStreamParams(params, callBackInterface);
        showLoading();
        switch (playType) {
            case Constants.PLAYREALSTRENM:
                startRealPlay(params);
                break;
            case Constants.PLAYVODSTRENM:
                startVodPlay(params);
                break;
            case Constants.PLAYCLOUDSTREAM:
                startCloudVod(params);
                break;
            case Constants.PLAYDEMOSTREAM:
                startDemoStream(params);
                break;
        }
    }

    /**
     * Each stop passes a null request and a null listener: PersonManager's stop handlers read only
     * the stored handles, and deliverResult skips a null listener. Returns true at once, before
     * the background stop has run.
     */
    public boolean stopPlay(int playType) {
        switch (playType) {
            case Constants.PLAYREALSTRENM:
                PersonManager.getPersonManager().doStopRealStream(null, null);
                break;
            case Constants.PLAYVODSTRENM:
                PersonManager.getPersonManager().doStopVodPlay(null, null);
                break;
            case Constants.PLAYCLOUDSTREAM:
                PersonManager.getPersonManager().doStopCloudVod(null, null);
                break;
            case Constants.PLAYDEMOSTREAM:
                PersonManager.getPersonManager().doStopDemoStream(null, null);
                break;
        }
        return true;
    }

    /**
     * Each view is null-checked, so this can run before init has supplied them.
     */
    final void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        if (null != loadingText) {
            loadingText.setVisibility(View.GONE);
        }
        if (null != loadingImage) {
            // A view with a running animation is still drawn when gone, so the animation is cleared.
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
        }
    }


/*解码回调*/
    private TGClientSDK.DecCallBack decCallBack = new DecCallbackListener(this);

    /**
     * These listeners are built with this instance when it is created, so the same three objects
     * go into each start request built below.
     */
    private TGClientSDK.YuvCallBack yuvCallBack = new YuvCallbackListener(this);

    private TGClientSDK.TGNotify notifyCallBack = new TGNotifyListener(this);

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    private void startDemoStream(InitStreamParams params) {
        StartDemoVodRequest request = new StartDemoVodRequest();
        request.setpIp(params.getTsIP());
        request.setnPort(params.getTsPort());
        // The channel id is parsed and narrowed to short, so values outside the short range wrap:
        // 70000 becomes 4464.
        request.setnChannel(Integer.valueOf(params.getCid()).shortValue());
        // Long.parseLong throws NumberFormatException for a non-numeric node id, on the calling
        // thread and before any task is queued; the other start methods parse the id the same way.
        request.setLlIpcId(Long.parseLong(params.getNid()));
        request.sethWnd(0);
        request.setDecCB(decCallBack);
        request.setYuvCB(yuvCallBack);
        request.setNotifyCB(notifyCallBack);
        request.setContext(0);
        PersonManager.getPersonManager().doPlayDemoStream(request, new PlayVideoResultListener(this));
    }


    private void startRealPlay(InitStreamParams params) {
        RealStreamRequest request = new RealStreamRequest();
        // PersonManager passes this login handle straight to the SDK for real play.
        request.setLoginHandle(params.getLoginHandle());
        request.setIpcNid(Long.parseLong(params.getNid()));
        request.setChannelId(params.getCid());
        request.setDecCallback(decCallBack);
        request.setYuvCallback(yuvCallBack);
        request.setNotifyCB(notifyCallBack);
        request.setContext(0);
        startRealStream(request);
    }

    private void startRealStream(RealStreamRequest request) {
        ToolUtils.cancelToast();
        PersonManager.getPersonManager().doPlayRealStream(request, new PlayVideoResultListener(this));
    }

    /*
    开启云录像
     */
    private void startCloudVod(InitStreamParams params) {
        CloudVodFileRequest request = new CloudVodFileRequest();
        request.setIpcId(Long.parseLong(params.getNid()));
        request.setFileId(params.getFileId());
        request.setDecCB(decCallBack);
        request.setYuvCB(yuvCallBack);
        request.setNotifyCB(notifyCallBack);
        request.setHwnd(0);
        request.setContext(0);
        PersonManager.getPersonManager().doCloudVodFile(request, new PlayVideoResultListener(this));
    }

    /*
    本地录像
     */
    private void startVodPlay(InitStreamParams params) {
        StartVodPlayRequest request = new StartVodPlayRequest();
        // The request carries a login handle, but PersonManager's VOD start sends its own stored
        // loginHandle to the SDK.
        request.setLoginHandle(params.getLoginHandle());
        request.setChnID(params.getCid());
        request.setLlIpcId(Long.parseLong(params.getNid()));
        request.setRecordType(params.getType());
        request.setStartTime(params.getStarttime());
        request.setEndTime(params.getEndtime());
        request.setDecCB(decCallBack);
        request.setYuvCB(yuvCallBack);
        request.setNotifyCB(notifyCallBack);
        request.setContext(0);
        PersonManager.getPersonManager().doStartVodPlay(request, new PlayVideoNullSafeListener(this));
    }
}
