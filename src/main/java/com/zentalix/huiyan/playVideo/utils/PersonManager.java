/*
 * Runs camera-client operations (login, device tree, live, recorded, cloud and demo playback,
 * recording, snapshots and settings) as Android AsyncTasks that call TGClientSDK off the main
 * thread and report the integer result to a PDialogListener on the main thread. Each public do*
 * method wraps its request in a RequestTask tagged with a request code. runRequest switches on
 * that code, casts the BaseRequest to the matching subtype and calls one SDK method. The singleton
 * keeps state shared across tasks: the login handle stored by login, the play handle stored by
 * each stream start and read by the stop, snapshot and record calls, and the last result. Login
 * must therefore run before calls that pass the stored loginHandle, and a stream start must run
 * before calls that use playHandle.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.request.BaseRequest;
import com.zentalix.huiyan.playVideo.request.CloudStorageRequest;
import com.zentalix.huiyan.playVideo.request.CloudSwitchRequest;
import com.zentalix.huiyan.playVideo.request.CloudVodFileRequest;
import com.zentalix.huiyan.playVideo.request.CloudVodTimeRequest;
import com.zentalix.huiyan.playVideo.request.FeedBackRequest;
import com.zentalix.huiyan.playVideo.request.GetCameraInfoRequest;
import com.zentalix.huiyan.playVideo.request.GetDeviceTreeRequest;
import com.zentalix.huiyan.playVideo.request.LoginRequest;
import com.zentalix.huiyan.playVideo.request.LogoutRequest;
import com.zentalix.huiyan.playVideo.request.RealStreamRequest;
import com.zentalix.huiyan.playVideo.request.SetOnlineNumRequest;
import com.zentalix.huiyan.playVideo.request.SnapshotRequest;
import com.zentalix.huiyan.playVideo.request.StartDemoVodRequest;
import com.zentalix.huiyan.playVideo.request.StartRecordRequest;
import com.zentalix.huiyan.playVideo.request.StartVodPlayRequest;
import com.zentalix.huiyan.playVideo.request.StopCloudVodRequest;
import com.zentalix.huiyan.playVideo.request.StopRealPlayRequest;
import com.zentalix.huiyan.playVideo.request.StopVodPlayRequest;
import com.zentalix.huiyan.playVideo.request.SwitchCameraRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.util.Locale;

public class PersonManager {

    /**
     * This is the only code written here as a literal; the rest are copied from Constants. All of
     * them are case labels in runRequest, so each must be a compile-time constant and no two may
     * be equal, or the switch will not compile.
     */
    public static final int REQ_LOGOUT = 0x10_0001;
    private static final int REQ_GET_ALARM_LIST = Constants.PROTOCOL_ALARM_NOTIFY_REQ;
    private static final int REQ_GET_CAMERA_INFO = Constants.PROTOCOL_GET_CAMRERA_INFO_REQ;
    private static final int REQ_CLOUD_STORAGE_QUERY = Constants.PROTOCOL_CLOUDS_REQ;
    private static final int REQ_SET_ONLINE_NUM = Constants.PROTOCOL_SETONLINENUM_REQ;
    private static final int REQ_SNAPSHOT = Constants.PROTOCOL_SNAPSHOT_REQ;
    private static final int REQ_START_RECORD = Constants.PROTOCOL_START_RECORD_REQ;
    private static final int REQ_STOP_RECORD = Constants.PROTOCOL_STOP_RECORD_REQ;
    private static final int REQ_STOP_REAL_STREAM = Constants.PROTOCOL_STOP_REALSTREAM_REQ;
    private static final int REQ_START_VOD_PLAY = Constants.PROTOCOL_START_VODPLAY_REQ;
    private static final int REQ_STOP_VOD_PLAY = Constants.PROTOCOL_STOP_VODPLAY_REQ;
    private static final int REQ_SET_CLOUD = Constants.PROTOCOL_SETCLOUD_REQ;
    private static final int REQ_CLOUD_VOD_FILE = Constants.PROTOCOL_CLOUDVODFILE_REQ;
    private static final int REQ_CLOUD_VOD_TIME = Constants.PROTOCOL_CLOUDVODTIME_REQ;
    private static final int REQ_STOP_CLOUD_VOD = Constants.PROTOCOL_STOPCLOUDVOD_REQ;
    private static final int REQ_SEEK_VOD = Constants.PROTOCOL_SEEKVOD_REQ;
    private static final int REQ_GET_DEVICE_TREE_NODE = Constants.PROTOCOL_GETDEVICETREE_REQ;
    private static final int REQ_PLAY_DEMO_STREAM = Constants.PROTOCOL_STARTDEMOVOD_REQ;
    private static final int REQ_STOP_DEMO_STREAM = Constants.PROTOCOL_STOPDEMOVOD_REQ;
    private static final int REQ_LOGIN = Constants.PROTOCOL_LOGIN_REQ;
    private static final int REQ_SWITCH_CAMERA = Constants.PROTOCOL_SWITCHCAM_REQ;
    private static final int REQ_FEEDBACK = Constants.PROTOCOL_FEEDBACK_REQ;
    private static final int REQ_PLAY_REAL_STREAM = Constants.PROTOCOL_REAL_STREAM_REQ;
    /**
     * Shared instance, created lazily by getPersonManager.
     */
    public static PersonManager personManager = null;
    /**
     * Result of the most recent runRequest, shared by all tasks. A request whose code matches no
     * case returns this value unchanged.
     */
    private int lastResult = 0;
    /**
     * SDK login handle. It is -1 until login stores the value returned by TGClient_AsyncLogin, and
     * it is then passed to the SDK calls below other than login itself and the real-play start.
     */
    private int loginHandle = -1;
    /**
     * Handle of the current stream. It starts at -1 and is overwritten by each start (real, VOD,
     * cloud file, cloud time, demo). Snapshot, record and the stop calls read it, and only
     * stopVodPlay puts it back to -1.
     */
    private int playHandle = -1;

    private PersonManager() {

    }

    private void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    /**
     * Returns the shared instance, creating it while the field is still null. Later calls return
     * the same object, so handles stored by one task are seen by later ones.
     */
    public static PersonManager getPersonManager() {
        if (personManager == null) {
            synchronized (PersonManager.class) {
                personManager = new PersonManager();
            }
        }
        return personManager;
    }

    /**
     * Each do* method follows this pattern: it builds a new RequestTask with its fixed code and
     * calls execute(), which returns at once, and the listener gets the SDK result later on the
     * main thread. The request must be the subtype that runRequest casts to for that code, or the
     * background task throws ClassCastException. A null request only works where the handler never
     * reads it, as in the stop calls.
     */
    public void doCloudStorageQuery(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_CLOUD_STORAGE_QUERY, request, listener).execute();
    }

    public void doCloudVodFile(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_CLOUD_VOD_FILE, request, listener).execute();
    }

    public void doCloudVodTime(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_CLOUD_VOD_TIME, request, listener).execute();
    }

    public void doFeedback(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_FEEDBACK, request, listener).execute();
    }

    public void doGetAlarmList(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_GET_ALARM_LIST, request, listener).execute();
    }

    public void doGetCameraInfo(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_GET_CAMERA_INFO, request, listener).execute();
    }

    public void doGetDeviceTreeNode(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_GET_DEVICE_TREE_NODE, request, listener).execute();
    }

    public void doLogin(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_LOGIN, request, listener).execute();
    }

    public void doLogout(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_LOGOUT, request, listener).execute();
    }

    public void doPlayDemoStream(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_PLAY_DEMO_STREAM, request, listener).execute();
    }

    /**
     * The real-stream start is the one that sends the SDK the login handle carried in the
     * RealStreamRequest instead of the stored loginHandle.
     */
    public void doPlayRealStream(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_PLAY_REAL_STREAM, request, listener).execute();
    }

    public void doSeekVod(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_SEEK_VOD, request, listener).execute();
    }

    public void doSetCloud(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_SET_CLOUD, request, listener).execute();
    }

    public void doSetOnlineNum(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_SET_ONLINE_NUM, request, listener).execute();
    }

    public void doSnapshot(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_SNAPSHOT, request, listener).execute();
    }

    public void doStartRecord(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_START_RECORD, request, listener).execute();
    }

    public void doStartVodPlay(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_START_VOD_PLAY, request, listener).execute();
    }

    public void doStopCloudVod(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_STOP_CLOUD_VOD, request, listener).execute();
    }

    public void doStopDemoStream(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_STOP_DEMO_STREAM, request, listener).execute();
    }

    public void doStopRealStream(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_STOP_REAL_STREAM, request, listener).execute();
    }

    public void doStopRecord(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_STOP_RECORD, request, listener).execute();
    }

    public void doStopVodPlay(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_STOP_VOD_PLAY, request, listener).execute();
    }

    public void doSwitchCamera(BaseRequest request, PDialogListener listener) {
        new RequestTask(REQ_SWITCH_CAMERA, request, listener).execute();
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public int getPlayHandle() {
        return playHandle;
    }

    /**
     * Public so callers can set or clear the stream handle directly; the stream-start handlers
     * also use it to record the handle they receive.
     */
    public void setPlayHandle(int playHandle) {
        this.playHandle = playHandle;
    }

    /**
     * One request per instance: doInBackground calls runRequest off the main thread, and
     * onPostExecute passes the same Integer to deliverResult on the main thread. An AsyncTask
     * instance can be executed only once, which is why each do* call builds a new one.
     */
    private class RequestTask extends AsyncTask<Void, Void, Integer> {
        private int requestCode;
        private BaseRequest request;
        private PDialogListener listener;

        public RequestTask(int requestCode, BaseRequest request, PDialogListener listener) {
            this.requestCode = requestCode;
            this.request = request;
            this.listener = listener;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return runRequest(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            deliverResult(integer);
        }

        /**
         * Reads no request data. It stops the demo stream named by the stored playHandle, so the
         * demo start must have run on this singleton first.
         */
        private int stopDemoVideo() {
            return TGClientSDK.getExistingInstance().TGClient_StopDemoVideo(loginHandle, playHandle);
        }

        private int getAlarmNotify(AlarmNotifyRequest request) {
            return TGClientSDK.getInstance().TGClient_GetAlarmNotify(loginHandle, request.getStartIndex(), request.getLimit(), request.getStartTime(), request.getEndTime());
        }

        private int getVodPeriod(CloudStorageRequest request) {
            // The last two arguments are the fixed values 1 and 0, not fields of the request.
            return TGClientSDK.getInstance().TGClient_GetVodPeriod(loginHandle, request.getIpcId(), request.getCameraId(), request.getBeginTime(), request.getEndTime(), 1, 0);
        }

        private int setCloud(CloudSwitchRequest request) {
            // Sends the fixed value 1 as the third argument and the switcher's type code as the
            // fourth.
            return TGClientSDK.getInstance().TGClient_SetCloud(loginHandle, request.getIpcId(), 1, request.getSwitcher().getType());
        }

        private int startCloudVodFile(CloudVodFileRequest request) {
            // The SDK's return value is stored as playHandle and also returned as the task result,
            // so the listener receives the stream handle.
            int handle = TGClientSDK
                    .getInstance()
                    .TGClient_StartCloudVodFileStream(loginHandle, request.getIpcId(), request.getFileId(), request.getHwnd(), request.getDecCB(), request.getYuvCB(), request.getNotifyCB(), request.getContext());
            setPlayHandle(handle);
            return handle;
        }

        /**
         * As in the file variant, the returned value becomes playHandle, so a later stop acts on
         * this stream.
         */
        private int startCloudVodTime(CloudVodTimeRequest request) {
            int handle = TGClientSDK.getInstance().TGClient_StartCloudVodTimeStream(loginHandle, request.getIpcId(), request.getStartTime(), request.getEndTime(), request.getHwnd(), request.getDecCB(), request.getYuvCB(), request.getNotifyCB(), request.getContext());
            setPlayHandle(handle);
            return handle;
        }

        private int feedBack(FeedBackRequest request) {
            return TGClientSDK.getInstance().TGClient_FeedBack(loginHandle, request.getSzTime(), request.getSzSoftVersion(), request.getSzBackType(), request.getSzContent());
        }

        private int getCameraInfo(GetCameraInfoRequest request) {
            // The request is not read; the SDK gets the stored loginHandle and the fixed arguments
            // 0 and -1.
            return TGClientSDK.getInstance().TGClient_GetCamerInfo(loginHandle, 0, -1);
        }

        private int logout(LogoutRequest request) {
            return TGClientSDK.getInstance().TGClient_Logout(loginHandle);
        }

        private int setOnlineNum(SetOnlineNumRequest request) {
            return TGClientSDK.getInstance().TGClient_SetOnlineNum(loginHandle, request.getOnlineNum());
        }

        private int snapshot(SnapshotRequest request) {
            // Captures from the stream identified by playHandle; the file path and play type come
            // from the request.
            return TGClientSDK.getInstance().TGClient_Snapshot(loginHandle, playHandle, request.getFullFileName(), request.getPlayType());
        }

        /**
         * Logs each request field before starting the demo stream; like the other stream starts,
         * the returned handle becomes playHandle.
         */
        private int startDemoVideo(StartDemoVodRequest request) {
            LogUtil.i("loginHandle : " + request.getpIp());
            LogUtil.i("loginHandle : " + request.getnPort());
            LogUtil.i("loginHandle : " + request.getLlIpcId());
            LogUtil.i("loginHandle : " + request.getnChannel());
            LogUtil.i("loginHandle : " + request.gethWnd());
            LogUtil.i("loginHandle : " + request.getDecCB());
            LogUtil.i("loginHandle : " + request.getYuvCB());
            LogUtil.i("loginHandle : " + loginHandle);
            int handle = TGClientSDK
                    .getInstance()
                    .TGClient_StartDemoVideo(loginHandle, request.getpIp(), request.getnPort(), request.getLlIpcId(), request.getnChannel(), request.gethWnd(), request.getDecCB(), request.getYuvCB(), request.getNotifyCB(), request.getContext());
            LogUtil.i("loginHandle :setPlayHandle  " + handle);
            setPlayHandle(handle);
            LogUtil.i("loginHandle :setPlayHandle  " + handle);
            return handle;
        }

        private int startRecord(StartRecordRequest request) {
            // Recording is tied to the current playHandle, so a stream must already have been
            // started; stopRecord later passes the same handle.
            return TGClientSDK.getExistingInstance().TGClient_StartRecord(loginHandle, playHandle, request.getFullFileName(), request.getPlayType());
        }

        private int startVodPlay(StartVodPlayRequest request) {
            int handle = TGClientSDK
                    .getInstance()
                    .TGClient_StartVodPlay(loginHandle, request.getLlIpcId(), request.getChnID(), request.getStartTime(), request.getEndTime(), request.getRecordType(), request.getDecCB(), request.getYuvCB(), request.getNotifyCB(), request.getContext());
            setPlayHandle(handle);
            return handle;
        }

        private int stopCloudVod(StopCloudVodRequest request) {
            return TGClientSDK.getInstance().TGClient_StopCloudVodStream(loginHandle, playHandle);
        }

        /**
         * Stops the real-time stream named by playHandle; playHandle keeps its old value
         * afterwards.
         */
        private int stopRealPlay(StopRealPlayRequest request) {
            Log.e("oooooooooo", "停止播放");
            return TGClientSDK.getInstance().TGClient_StopRealPlay(loginHandle, playHandle);
        }

        private int stopVodPlay(StopVodPlayRequest request) {
            // Stops the stream first and then sets playHandle to -1, so later calls don't reuse
            // the stopped handle. The task returns the SDK's stop result, not -1.
            int result = TGClientSDK.getInstance().TGClient_StopVodPlay(loginHandle, playHandle);
            setPlayHandle(-1);
            return result;
        }

        private int switchCamera(SwitchCameraRequest request) {
            // The turn-off flag and camera id both come from the request.
            return TGClientSDK.getInstance().TGClient_SwitchCamer(loginHandle, request.getnTurnOff(), request.getIpcId());
        }

        /**
         * Takes the same request type as startRecord, so callers of REQ_STOP_RECORD must pass a
         * StartRecordRequest; only its play type is read.
         */
        private int stopRecord(StartRecordRequest request) {
            return TGClientSDK.getInstance().TGClient_StopRecord(loginHandle, playHandle, request.getPlayType());
        }

        public int getDeviceTree(GetDeviceTreeRequest request) {
            return TGClientSDK.getInstance().TGClient_GetTreeNodes(loginHandle, request.getCurrNodeid(), request.getStartIndex(), request.getLimit());
        }

        public int login(LoginRequest request) {
            // The SDK returns a handle straight away, and it is stored as loginHandle for later
            // requests; the request's callback is handed to the SDK along with the credentials.
            int handle = TGClientSDK.getInstance().TGClient_AsyncLogin(request.getServerIP(), request.getServerPort(), request.getUser(), request.getPwd(), request.getNodeID(), request.getCallback(), request.getLoginType());
            // The log line records the server IP, port and user name, and leaves the password out.
            LogUtil.d(String.format(Locale.getDefault(), "IP==>%s PORT==>%d user==>%s", request.getServerIP(), request.getServerPort(), request.getUser()));
            setLoginHandle(handle);
            return handle;
        }

        public int startRealPlay(RealStreamRequest request) {
            // The SDK gets the login handle carried by the request, not the stored loginHandle;
            // the returned handle becomes playHandle.
            int handle = TGClientSDK
                    .getInstance()
                    .TGClient_StartRealPlay(request.getLoginHandle(), request.getIpcNid(), request.getChannelId(), request.getDecCallback(), request.getYuvCallback(), request.getNotifyCB(), request.getContext());
            setPlayHandle(handle);
            Log.e("eeeeeeeeeeeeeeeeeeeeeee", "ppppppppppppppppp " + handle);
            return handle;
        }

        /**
         * Dispatches on requestCode. Each case casts the request to its subtype, calls one handler
         * and stores the handler's int in lastResult, which is returned and boxed for
         * onPostExecute. A code with no case leaves lastResult as an earlier task set it, and the
         * listener receives that earlier value.
         */
        protected Integer runRequest(Void... params) {
            switch (requestCode) {
                case REQ_LOGIN:
                    lastResult = login((LoginRequest) request);
                    break;
                case REQ_GET_DEVICE_TREE_NODE:
                    lastResult = getDeviceTree((GetDeviceTreeRequest) request);
                    break;
                case REQ_PLAY_REAL_STREAM:
                    RealStreamRequest realStreamRequest = (RealStreamRequest) request;
                    LogUtil.i("11111111110000000");
                    lastResult = startRealPlay(realStreamRequest);
                    break;
                case REQ_STOP_REAL_STREAM:
                    // PlayVideoUtil.stopPlay passes a null request, which this cast lets through
                    // because casting null never fails, and stopRealPlay does not read it.
                    StopRealPlayRequest stopRealPlayRequest = (StopRealPlayRequest) request;
                    Log.e("pppppppp", "停止实时流");
                    lastResult = stopRealPlay(stopRealPlayRequest);
                    break;
                case REQ_PLAY_DEMO_STREAM:
                    lastResult = startDemoVideo((StartDemoVodRequest) request);
                    break;
                case REQ_STOP_DEMO_STREAM:
                    // The demo stop is the only case that passes no request to its handler.
                    lastResult = stopDemoVideo();
                    break;
                case REQ_START_RECORD:
                    lastResult = startRecord((StartRecordRequest) request);
                    break;
                case REQ_STOP_RECORD:
                    lastResult = stopRecord((StartRecordRequest) request);
                    break;
                case REQ_SNAPSHOT:
                    lastResult = snapshot((SnapshotRequest) request);
                    break;
                case REQ_SET_ONLINE_NUM:
                    lastResult = setOnlineNum((SetOnlineNumRequest) request);
                    break;
                case REQ_START_VOD_PLAY:
                    lastResult = startVodPlay((StartVodPlayRequest) request);
                    break;
                case REQ_STOP_VOD_PLAY:
                    lastResult = stopVodPlay((StopVodPlayRequest) request);
                    break;
                case REQ_SET_CLOUD:
                    lastResult = setCloud((CloudSwitchRequest) request);
                    break;
                case REQ_CLOUD_VOD_FILE:
                    lastResult = startCloudVodFile((CloudVodFileRequest) request);
                    break;
                case REQ_CLOUD_VOD_TIME:
                    lastResult = startCloudVodTime((CloudVodTimeRequest) request);
                    break;
                case REQ_CLOUD_STORAGE_QUERY:
                    lastResult = getVodPeriod((CloudStorageRequest) request);
                    break;
                case REQ_GET_ALARM_LIST:
                    lastResult = getAlarmNotify((AlarmNotifyRequest) request);
                    break;
                case REQ_GET_CAMERA_INFO:
                    lastResult = getCameraInfo((GetCameraInfoRequest) request);
                    break;
                case REQ_SWITCH_CAMERA:
                    lastResult = switchCamera((SwitchCameraRequest) request);
                    break;
                case REQ_STOP_CLOUD_VOD:
                    lastResult = stopCloudVod((StopCloudVodRequest) request);
                    break;
                case REQ_FEEDBACK:
                    lastResult = feedBack((FeedBackRequest) request);
                    break;
                case REQ_LOGOUT:
                    lastResult = logout((LogoutRequest) request);
                    break;
            }
            return lastResult;
        }

        /**
         * Calls AsyncTask's own onPostExecute and then forwards the result to the listener. A null
         * listener, as sent by the stop calls in PlayVideoUtil, is skipped and the result is
         * dropped.
         */
        protected void deliverResult(Integer result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onPostExecute(result);
            }
        }
    }
}
