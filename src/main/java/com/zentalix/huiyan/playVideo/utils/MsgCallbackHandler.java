/*
 * Parses each JSON message string from TGClientSDK and routes it to the callbacks held by the
 * owning MsgService's msgBridge. When errCode is 0, the message is dispatched by msgType to the
 * login, device tree, camera info or main callback, and that callback gets the message's data
 * field. A callback that is not registered is skipped. A nonzero errCode goes to
 * msgBridge.onError, but login errors are reported only while a login is pending, and reconnect
 * errors are dropped. The static MsgService.isUserLogin flag marks a pending login and is cleared
 * by the first login response, whether it succeeds or fails.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MsgCallbackHandler implements TGClientSDK.MsgCallBack {
    final MsgService msgService;

    MsgCallbackHandler(MsgService msgService) {
        this.msgService = msgService;
    }

    @Override
    public void onCallback(String msg, int flag) {
        try {

            LogUtil.i(msg);
            // Null and empty strings are ignored. Any other string must be a JSON object with an
            // integer errCode; otherwise the outer catch ends handling.
            if (!TextUtils.isEmpty(msg)) {
                JSONObject msgobj = new JSONObject(msg);
                int errCode = msgobj.getInt("errCode");
                // msgType is read only here, inside the success path. A msgType that no case lists
                // falls through the switch and is dropped without any callback.
                if (errCode == 0) {
                    // 正常
                    switch (msgobj.getInt("msgType")) {
                        case Constants.COMPANY_PROTOCOL_LOGIN_RES: { // 登录
                            // getJSONArray throws if data is missing or is not an array. The
                            // exception goes to the outer catch before isUserLogin is touched.
                            JSONArray data = msgobj
                                    .getJSONArray("data");
                            // Only the first login response after a login request reaches the
                            // callback, because the flag is cleared before the call and later
                            // responses are ignored. The callback gets the first element of data.
                            // An empty array throws in getJSONObject(0) after the flag has already
                            // been cleared.
                            if (MsgService.isUserLogin) {
                                MsgService.isUserLogin = false;
                                if (msgService.msgBridge.getExistingLoginCallback() != null) {
                                    msgService.msgBridge.getExistingLoginCallback()
                                            .onLoginSuccess(data.getJSONObject(0));
                                }
                            }
                            Log.e("", "" + data);
                            break;
                        }
                        // Here data must be an object, not an array. A missing or mistyped field
                        // sends the whole message to the outer catch.
                        case Constants.PROTOCOL_CLOUDS_RES: { // 云存储信息查询
                            JSONObject data = msgobj
                                    .getJSONObject("data");
                            if (msgService.msgBridge.getExistingMainCallback() != null) {
                                msgService.msgBridge.getExistingMainCallback()
                                        .onCloudStorageQuery(data);

                            }
                            break;
                        }

                        // Same handling as the first login case, but a JSON failure is caught here
                        // and only ends this case. isUserLogin may already be cleared by then.
                        case Constants.PROTOCOL_LOGIN_RES: { // 登录
                            try {
                                JSONArray data = msgobj
                                        .getJSONArray("data");
                                if (MsgService.isUserLogin) {
                                    MsgService.isUserLogin = false;
                                    if (msgService.msgBridge.getExistingLoginCallback() != null) {
                                        msgService.msgBridge.getExistingLoginCallback()
                                                .onLoginSuccess(data.getJSONObject(0));
                                    }
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            break;
                        }
                        // This case and the ones after it pass data to the callback as an object,
                        // unchanged. Each checks its callback getter for null first, so a listener
                        // that is not registered simply misses the message.
                        case Constants.PROTOCOL_DEVICE_TREE_NODE_RES:  // 设备树
                            JSONObject deviceTree = msgobj
                                    .getJSONObject("data");
                            if (msgService.msgBridge.getExistingDeviceTreeCallback() != null) {
                                msgService.msgBridge.getExistingDeviceTreeCallback()
                                        .onGetDeviceTree(deviceTree);
                            }
                            Log.e("  ", "  " + deviceTree);
                            break;
                        case Constants.PROTOCOL_GET_CAMRERA_INFO_RES:  // 摄像机信息
                            JSONObject cameraInfo = msgobj.getJSONObject("data");
                            if (msgService.msgBridge.getExistingCameraInfoCallback() != null) {
                                msgService.msgBridge.getExistingCameraInfoCallback()
                                        .onGetCameraInfo(cameraInfo);
                            }
                            Log.e("", "" + cameraInfo);

                            break;
                        case Constants.PROTOCOL_REAL_STREAM_RES:  //视频开始播放(实时)
                            JSONObject realPlayVideoObj = msgobj.getJSONObject("data");
                            if (msgService.msgBridge.getExistingMainCallback() != null) {
                                msgService.msgBridge.getExistingMainCallback()
                                        .onStartRealPlaySuccess(realPlayVideoObj);
                            }
                            Log.e("  ", "  " + realPlayVideoObj);
                            break;
                        case Constants.PROTOCOL_ALARM_NOTIFY_RES:  //报警记录
                            JSONObject alarmRecords = msgobj.getJSONObject("data");
                            if (msgService.msgBridge.getExistingMainCallback() != null) {
                                msgService.msgBridge.getExistingMainCallback()
                                        .onQueryAlarmRecordsSuccess(alarmRecords);
                            }
                            break;


                    }
                } else {
                    // 错误
                    if (msgService.msgBridge != null) {
                        // Errors are handled only when msgBridge is set, and a null bridge drops
                        // them without notice. The success path calls through msgBridge without
                        // this check, so it needs the bridge to be set.
                        int msgType = msgobj.getInt("msgType");
                        // A failed company login is reported once, and only while a login is
                        // pending, because the flag is cleared first. A PROTOCOL_LOGIN_RES failure
                        // takes the general branch instead and is reported whether or not a login
                        // is pending.
                        if (msgType == Constants.COMPANY_PROTOCOL_LOGIN_RES) {
                            if (MsgService.isUserLogin) {
                                MsgService.isUserLogin = false;
                                msgService.msgBridge.onError(errCode);
                            }
                        } else if (msgType != Constants.PROTOCOL_RECONNECT_RES) {
                            msgService.msgBridge.onError(errCode);

                        }
                    }
                }

            }
        } catch (JSONException e) {
            // If a message is malformed, or a field is missing outside the PROTOCOL_LOGIN_RES
            // case, handling ends here with only a stack trace, and no further callback or onError
            // call is made.
            e.printStackTrace();
        }

    }
}
