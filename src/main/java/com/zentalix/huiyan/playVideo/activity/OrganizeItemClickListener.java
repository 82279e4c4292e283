/*
 * Handles a click on an organizeList entry according to its type. A type 0 camera opens live
 * playback if it is online, or shows an offline tip. A type 1 node becomes the new current node
 * and its children are requested from page 0. A type 2 entry expands the children held in its pro
 * object into type 0 camera nodes locally and redraws with code 1.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.CameraNode;
import com.zentalix.huiyan.playVideo.model.DeviceNodeInfo;
import com.zentalix.huiyan.playVideo.model.OrganizeInfo;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrganizeItemClickListener implements AdapterView.OnItemClickListener {
    private final CameraFragment fragment;

    OrganizeItemClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrganizeInfo info = fragment.organizeList.get(position);
        // 如果type为0 则该项为摄像头， 为1则该项为节点
        if (info.getType() == 0) {

            // 该项为摄像头时
            CameraNode node = (CameraNode) info;
            // Status comes from the parent's pro state, so every camera expanded from one entry
            // shares it.
            if (node.isStatus()) {
                Intent intent = new Intent(fragment.getActivity(), PlayVideoActivity.class);
                // nid is parsed to a long and sent as ipc_id along with the camera's name and cid;
                // is_live marks the request as live.
                intent.putExtra("ipc_id", Long.parseLong(node.getNid()));
                intent.putExtra("ipc_name", node.getName());
                intent.putExtra("ipc_cid", node.getCid());
                intent.putExtra("is_live", true);
                fragment.startActivity(intent);
            } else {
                ToolUtils.showTip(fragment.getActivity(), R.string.camera_offline);
            }

        } else if (info.getType() == 1) {
            // 处理点击节点时的逻辑
            fragment.currentNode = new DeviceNodeInfo();
            fragment.currentNode.setParent(info.getId());
            fragment.currentNode.setName(info.getName());
            fragment.currentNode.setTotal(info.getType());
            // stackAction is set to 1 here and in the type 2 branch, while loading further pages
            // sets it to 0.
            fragment.stackAction = 1;
            fragment.getSubNode(info.getId(), 0);
        } else {
            // This is the pro object stored by the device tree listener for type 2 entries; its
            // nid and state apply to every child.
            JSONObject pro = info.getPro();
            try {
                String nid = pro.getString("nid");
                int state = pro.getInt("state");
                JSONArray array = pro.getJSONArray("children");
                // With no children nothing changes: no current node is set and no redraw is sent.
                if (array.length() > 0) {
                    ArrayList<OrganizeInfo> children = new ArrayList<OrganizeInfo>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object = array.getJSONObject(j);

                        CameraNode node = new CameraNode();
                        node.setId(object.getInt("id"));
                        node.setName(object.getString("name"));
                        JSONObject childPro = object.getJSONObject("pro");
                        node.setCid(childPro.getInt("cid"));

                        node.setNid(nid);
                        node.setStatus(state == 1);
                        node.setType(0);
                        children.add(node);
                    }
                    // Replaced only once every child is read, so a bad child leaves the list
                    // as it is shown.
                    fragment.organizeList = children;

                    fragment.currentNode = new DeviceNodeInfo();
                    fragment.currentNode.setParent(info.getId());
                    fragment.currentNode.setName(info.getName());
                    fragment.currentNode.setTotal(info.getType());
                    fragment.stackAction = 1;

                    // Unlike the type 1 branch, no request is made here, because the children are
                    // already in memory and code 1 redraws directly.
                    fragment.handler.obtainMessage(1).sendToTarget();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
