/*
 * Toggles history playback from the play control. While playing, it stops the player for the
 * activity's playType and resets the view to idle. Otherwise it starts playback only when both the
 * start and end time texts are set, and shows a tip when either is empty.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.text.TextUtils;
import android.view.View;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PlayVideoUtil;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;

class PlayToggleListener implements View.OnClickListener {
    private final HistoryVideoActivity activity;

    PlayToggleListener(HistoryVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.playing) {
            // 结束播放
            PlayVideoUtil.getInstance().stopPlay(activity.playType);
            activity.playing = false;
            activity.errorText.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingTextView.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playText.setText(activity.getString(R.string.start_play));
        } else {
            // 开始播放
            if (TextUtils.isEmpty(activity.startTimeText) || TextUtils.isEmpty(activity.endTimeText)) {
                ToolUtils.showTip(activity, R.string.tip_select_period);
                activity.playing = false;// 没有选择时间
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playText.setText(activity.getString(R.string.start_play));
            } else {
                activity.playing = true; // 正常播放开始
                activity.playButton.setVisibility(View.GONE);
                activity.playText.setText(activity.getString(R.string.stop_play));
                // playing and the button text are set before startPlay is called.
                activity.startPlay();
            }
        }
    }

}
