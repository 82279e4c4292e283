/*
 * Scroll listener for the date picker's year and month wheels. It ignores the start of a scroll
 * and rebuilds the day wheel from the current year and month when a scroll ends.
 */
package com.zentalix.huiyan.playVideo.utils;

import com.zentalix.huiyan.playVideo.view.wheelview.OnWheelScrollListener;
import com.zentalix.huiyan.playVideo.view.wheelview.WheelView;

class DatePickerWheelListener implements OnWheelScrollListener {
    final DatePickerUtils datePicker;

    DatePickerWheelListener(DatePickerUtils datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Acts only once scrolling stops, then passes the chosen year and month to updateDayAdapter.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel indices are zero-based offsets. For example, year index 24 gives 2024 and month
        // index 0 gives month 1.
        int y = this.datePicker.yearWheel.getCurrentItem()
                + 2000;
        int m = this.datePicker.monthWheel.getCurrentItem() + 1;
        this.datePicker.updateDayAdapter(y, m);
    }

}
