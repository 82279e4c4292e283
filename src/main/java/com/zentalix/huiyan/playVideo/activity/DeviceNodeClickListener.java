/*
 * Moves back up the device tree when a stack entry is clicked. The clicked entry becomes the
 * current node, and the fragment rewinds its stack to that node's parent id.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;
import android.widget.AdapterView;

class DeviceNodeClickListener implements AdapterView.OnItemClickListener {
    private final CameraFragment fragment;

    DeviceNodeClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> node, View view, int position, long id) {
        fragment.currentNode = fragment.nodeStack.get(position);

        // 获取树中所在的父节点
        int parentId = fragment.currentNode.getParent();
        fragment.stackToCurrentPosition(parentId);
    }

}
