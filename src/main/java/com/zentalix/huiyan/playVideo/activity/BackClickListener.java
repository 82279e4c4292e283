/*
 * Closes the history video activity by finishing it when its back control is clicked.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final HistoryVideoActivity activity;

    BackClickListener(HistoryVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
