/*
 * Handles clicks on one camera of the ES camera list. The CameraInfo is fixed when the listener is
 * made. On click, isOnline decides between starting PlayVideoActivity with the camera's id, name
 * and cid, and showing a camera_offline tip.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.model.CameraInfo;
import com.zentalix.huiyan.playVideo.utils.LogUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

/**
 * Opens live playback for an online camera; offline cameras only get a tip.
 */
class CameraESItemClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment, which is used as the Intent context and to start the screen.
     */
    private final CameraESFragment.CameraListAdapter adapter;
    private final CameraInfo info;

    CameraESItemClickListener(CameraESFragment.CameraListAdapter adapter, CameraInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.isOnline()) {
            Intent intent = new Intent(adapter.fragment.getActivity(), PlayVideoActivity.class);
            // Uses the same extra keys as OrganizeItemClickListener when it opens
            // PlayVideoActivity.
            intent.putExtra("ipc_id", info.getId());
            intent.putExtra("ipc_name", info.getName());
            intent.putExtra("ipc_cid", info.getCid());
            intent.putExtra("is_live", true);
            // Logs the exact values put into the intent, so a failed start can be matched to the
            // camera.
            LogUtil.i("id : " + info.getId() + " cid : " + info.getCid() + " name : " + info.getName());
            adapter.fragment.startActivity(intent);
        } else {
            ToolUtils.showTip(adapter.fragment.getActivity(), R.string.camera_offline);
        }
    }
}
