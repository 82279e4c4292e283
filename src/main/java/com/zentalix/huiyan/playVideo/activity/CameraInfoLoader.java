/*
 * Turns the service's camera status reply into updates on the fragment's camera list. Each reply
 * first posts code 3 to end the refresh. It then flattens every camera under each entry of the es
 * array into CameraInfo objects, keyed by the entry's esid and the camera's camid. Those values
 * are copied onto matching entries of fragment.cameraList, and code 1 is posted so the adapter
 * redraws. Errors are only logged.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.callback.CameraInfoCallback;
import com.zentalix.huiyan.playVideo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CameraInfoLoader implements CameraInfoCallback {
    private final CameraESFragment fragment;

    CameraInfoLoader(CameraESFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.i("get camera info error : " + errorCode);
    }

    @Override
    public void onGetCameraInfo(JSONObject response) {
        try {
            // This is posted before parsing, so the refresh header ends even when the reply is
            // malformed or empty.
            fragment.handler.sendEmptyMessage(3);

            // 更新摄像机列表信息
            JSONObject jsonstr = response.getJSONObject("jsonstr");
            int total = jsonstr.getInt("total");
            List<CameraInfo> cameraInfos = new ArrayList<>();
            // With a total of 0 nothing is parsed, and cameraList and the adapter are left
            // unchanged.
            if (total > 0) {
                JSONArray es = jsonstr.getJSONArray("es");
                for (int j = 0; j < es.length(); j++) {
                    JSONObject esObject = es.getJSONObject(j);

                    JSONArray cams = esObject.getJSONArray("cams");
                    String nid = esObject.getString("esid");
                    // These two reads discard their values, but a missing key still throws
                    // JSONException and aborts the whole update.
                    esObject.getInt("isbandwidth");
                    esObject.getInt("netType");
                    for (int i = 0; i < cams.length(); i++) {
                        JSONObject cam = cams.getJSONObject(i);
                        int camid = cam.getInt("camid");
                        int state = cam.getInt("state"); // 摄像机状态:1-在线; 0-离线
                        int cloudState = cam.getInt("cloudstate"); // 云存储状态:1-启用; 0-停用
                        int devicestatus = 0;
                        // devicestatus is optional; when it is absent it stays 0, which maps to
                        // open.
                        if (cam.has("devicestatus")) {
                            devicestatus = cam.getInt("devicestatus"); // 摄像机的开启关闭状态:0-开启; 1-关闭
                        }
                        int ptz = cam.getInt("ptz"); // 是否支持云台:0-不支持; 1-支持
                        // The entry's esid becomes the numeric id of each of its cameras, so all
                        // cameras under one entry share an id and differ only by camid.
                        long id = Long.parseLong(nid);
                        CameraInfo cameraInfo = new CameraInfo();
                        cameraInfo.setId(id);
                        cameraInfo.setCid(camid);
                        // Cloud storage, online state and PTZ map 1 to true, but devicestatus maps
                        // 0 to open. For example, state 1 with devicestatus 1 gives a camera that
                        // is online but closed.
                        cameraInfo.setCloudStorageOpen(cloudState == 1 ? true : false);
                        cameraInfo.setOnline(state == 1 ? true : false);
                        cameraInfo.setSupportPtz(ptz == 1 ? true : false);
                        cameraInfo.setOpen(devicestatus == 0 ? true : false);
                        cameraInfos.add(cameraInfo);
                    }
                }

                // Matching is by id and cid, and the first match wins. Cameras absent from the
                // reply are marked offline, and their other flags are kept.
                for (int i = 0; i < fragment.cameraList.size(); i++) {
                    CameraInfo info = fragment.cameraList.get(i);
                    boolean hasInfo = false;
                    for (int j = 0; j < cameraInfos.size(); j++) {
                        CameraInfo cameraInfo = cameraInfos.get(j);
                        if (cameraInfo.getId() == info.getId() && cameraInfo.getCid() == info.getCid()) {
                            info.setCloudStorageOpen(cameraInfo.isCloudStorageOpen());
                            info.setOnline(cameraInfo.isOnline());
                            info.setSupportPtz(cameraInfo.isSupportPtz());
                            info.setOpen(cameraInfo.isOpen());
                            hasInfo = true;
                            break;
                        }
                    }

                    if (!hasInfo) {
                        info.setOnline(false);
                    }
                }
                // Code 1 makes the handler call notifyDataSetChanged on its thread.
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
