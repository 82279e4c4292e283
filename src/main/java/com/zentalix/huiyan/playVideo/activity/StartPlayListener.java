/*
 * Starts history playback from the play button. The button is hidden first and shown again with a
 * tip if either time text is empty; otherwise playing is set and startPlay is called.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.TextUtils;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

class StartPlayListener implements View.OnClickListener {
    private final HistoryVideoActivity activity;

    StartPlayListener(HistoryVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 开始播放历史视频
        activity.playButton.setVisibility(View.GONE);
        // Unlike the toggle, there is no stop path here, so a click always tries to start.
        if (TextUtils.isEmpty(activity.startTimeText) || TextUtils.isEmpty(activity.endTimeText)) {
            ToolUtils.showTip(activity, R.string.tip_select_period);
            activity.playing = false;// 没有选择时间
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playText.setText(activity.getString(R.string.start_play));
        } else {
            activity.playing = true; // 正常播放开始
            activity.playText.setText(activity.getString(R.string.stop_play));
            activity.startPlay();

        }
    }

}
