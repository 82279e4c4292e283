/*
 * Opens DatePickerUtils' dialog on the first of a month and counts the day wheel's items as its
 * inner NumberPicker's maximum plus one. turn imitates the user by setting a wheel's item and
 * calling onValueChange as its picker would, so the day wheel is recounted.
 */
package com.zentalix.huiyan.playVideo.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.widget.NumberPicker;

import com.zentalix.huiyan.playVideo.HostTestCase;
import com.zentalix.huiyan.playVideo.view.wheelview.WheelView;

public class DatePickerUtilsTest extends HostTestCase {

	private static int daysShown(DatePickerUtils picker, int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1; noon keeps the date from shifting with
		// the time zone.
		calendar.set(year, month - 1, 1, 12, 0, 0);
		picker.datetimePicker(calendar.getTime(), "", null);
		return days();
	}

	private static int days() {
		WheelView day = (WheelView) DatePickerUtils.dialog.findViewById(com.zentalix.huiyan.playVideo.R.id.wv_day);
		// A day wheel for 31 days has a maximum of 30, so one is added.
		return ((NumberPicker) day.getChildAt(0)).getMaxValue() + 1;
	}

	/** The user turns a wheel to an item: the wheel reports the change as its picker does. */
	private static void turn(WheelView wheel, int item) {
		int old = wheel.getCurrentItem();
		wheel.setCurrentItem(item);
		wheel.onValueChange((NumberPicker) wheel.getChildAt(0), old, item);
	}

	@Test
	public void daysPerMonthFollowLeapYears() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DatePickerUtils picker = DatePickerUtils.getInstance(activity);
		assertEquals(31, daysShown(picker, 2023, 1));
		assertEquals(28, daysShown(picker, 2023, 2));
		assertEquals(29, daysShown(picker, 2024, 2));
		assertEquals(30, daysShown(picker, 2024, 4));
		assertEquals(31, daysShown(picker, 2024, 12));
		// 2100 is divisible by 100 but not by 400, so February has 28 days.
		assertEquals(28, daysShown(picker, 2100, 2));

		// turning the year and month wheels recounts the days: 2000 is a leap year (by 400)
		turn(picker.yearWheel, 0);
		assertEquals(29, days());
		// Month item 8 is September (item 0 is January), which has 30 days.
		turn(picker.monthWheel, 8);
		assertEquals(30, days());
		turn(picker.yearWheel, 100);
		turn(picker.monthWheel, 1);
		// Year item 100 is 2100, and month item 1 is February, which has 28 days.
		assertEquals(28, days());
	}
}
