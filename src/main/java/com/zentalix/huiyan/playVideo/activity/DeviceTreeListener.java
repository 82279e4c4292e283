/*
 * Converts the service's device tree reply into the fragment's organizeList and asks the handler
 * to redraw. A node with a non-empty pro object becomes type 2, and any other node becomes type 1.
 * The progress dialog is dismissed on both success and error.
 */
package com.zentalix.huiyan.playVideo.activity;

import com.zentalix.huiyan.playVideo.callback.DeviceTreeCallback;
import com.zentalix.huiyan.playVideo.model.OrganizeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceTreeListener implements DeviceTreeCallback {
    private final CameraFragment fragment;

    DeviceTreeListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        fragment.pDialogListener.dismissPD();
        // Code 2 ends the footer refresh so the loading footer is not left shown.
        fragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onGetDeviceTree(JSONObject deviceList) {
        fragment.pDialogListener.dismissPD();
        if (deviceList.length() != 0) {
            try {
                // These values are discarded, but a missing total, name or type key still throws
                // and stops the update.
                deviceList.getInt("total");
                JSONArray array = deviceList.getJSONArray("Nodes");
                // The list is replaced before the loop, so a failure partway leaves organizeList
                // holding only the nodes read so far, and no redraw is sent.
                fragment.organizeList = new ArrayList<OrganizeInfo>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    JSONObject pro = object.getJSONObject("pro");
                    object.getString("name");
                    object.getInt("type");

                    if (pro.length() > 0) {
                        OrganizeInfo camera = new OrganizeInfo();
                        camera.setId(object.getInt("id"));
                        camera.setName(object.getString("name"));
                        // Type 2 entries keep pro so that a later click can expand their children
                        // into type 0 cameras.
                        camera.setType(2);
                        camera.setPro(pro);
                        fragment.organizeList.add(camera);
                    } else {
                        OrganizeInfo node = new OrganizeInfo();
                        node.setId(object.getInt("id"));
                        node.setName(object.getString("name"));
                        node.setType(1);
                        fragment.organizeList.add(node);
                    }
                }

                fragment.handler.obtainMessage(1).sendToTarget();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
