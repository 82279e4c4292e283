/*
 * Notification listener that copies playback values reported by TGClientSDK into the owning
 * PlayVideoUtil, choosing the field by the string key. Keys it does not act on are matched and
 * then ignored.
 */
package com.zentalix.huiyan.playVideo.utils;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

class TGNotifyListener implements TGClientSDK.TGNotify {
    final PlayVideoUtil playVideoUtil;

    TGNotifyListener(PlayVideoUtil playVideoUtil) {
        this.playVideoUtil = playVideoUtil;
    }

    @Override
    public void onCallback(int playID, String key, int value_len, int value) {
        // Every notification overwrites playHandle with the play ID it carries, whatever its key.
        this.playVideoUtil.playHandle = playID;
        if ("file_size".equals(key)) {
        } else if ("file_time".equals(key)) {
            // For both file_time and play_file_time, the stored number comes from value_len, not
            // from value.
            this.playVideoUtil.fileTime = value_len;
        } else if ("play_file_pos".equals(key)) {
        } else if ("play_file_time".equals(key)) {
            this.playVideoUtil.playTime = value_len;
        } else if ("play_finished".equals(key)) {

        } else if ("play_time".equals(key)) {

        }

    }
}
