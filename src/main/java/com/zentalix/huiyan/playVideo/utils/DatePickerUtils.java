/*
 * Shows a six-wheel dialog for picking a date and time down to the second and reports the choice
 * through OnDatetimeSetListener. Callers get one shared instance from getInstance, which also
 * stores the Context that the dialog is built with, so it must be called before datetimePicker.
 * datetimePicker builds the dialog when none is cached, sets the wheel ranges from the default
 * date, moves the wheels to it and shows the dialog. On dismissal, DismissListener formats the
 * wheels as "yyyy-MM-dd HH:mm:ss" and, only when confirmed is true, parses the string and calls
 * the listener.
 */
package com.zentalix.huiyan.playVideo.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.view.wheelview.NumericWheelAdapter;
import com.zentalix.huiyan.playVideo.view.wheelview.OnWheelScrollListener;
import com.zentalix.huiyan.playVideo.view.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器
 * 
 */
public class DatePickerUtils {

	// 日期控件
	WheelView yearWheel, monthWheel;
	/**
	 * Wheel and button fields are bound by createView; they stay null until initDialog has run
	 * once, which setupWheels and setWheelPositions depend on.
	 */
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;

	private TextView titleView;
	private Button cancelButton;
	private Button confirmButton;

	/**
	 * Replaced on every datetimePicker call, so only the latest caller is notified.
	 */
	private OnDatetimeSetListener listener;

	private static DatePickerUtils instance;
	/**
	 * Static, so the context and dialog are shared by every caller of getInstance.
	 */
	private static Context context;
	static Dialog dialog;

	private DatePickerUtils() {

	}

	public static DatePickerUtils getInstance(Context pickerContext) {
		synchronized (DatePickerUtils.class) {
			if (instance == null) {
				instance = new DatePickerUtils();
			}
			// A different Context drops the cached dialog so the next datetimePicker rebuilds it
			// with that context; the same Context keeps the existing dialog.
			if (context != pickerContext) {
				context = pickerContext;
				dialog = null;
			}
		}
		return instance;
	}

	/**
	 * Set by datetimePicker and read by setupWheels into the title view.
	 */
	public String title;

	/**
	 * 时间选择器
	 * 
	 * @param default_value
	 * @param title
	 * @param listener
	 */
	public void datetimePicker(Date default_value, String title, OnDatetimeSetListener listener) {
		// Clears the previous result so a confirmation from an earlier showing cannot make this
		// dismissal call the listener.
		confirmed = false;
		selectedDatetime = "";
		this.listener = listener;
		this.title = title;
		// The dialog is null on first use, after a context change and after reset; only then are
		// the dialog and its views created.
		if (null == dialog) {
			initDialog(context);
		}
		// Ranges must be set before positions, because setWheelPositions indexes into the adapters
		// that setupWheels installs.
		setupWheels(default_value);
		setWheelPositions(default_value);
		dialog.show();
	}

	private void initDialog(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			createHoloDialog(context);
		} else {
			createLegacyDialog(context);
		}
		// Layout, wheels and dismiss listener are attached only here, so a cached dialog keeps the
		// same views for later showings.
		if (dialog != null) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View v = createView(context, R.layout.dialog_date_time_picker);
			dialog.setContentView(v);
			// With cancelling off, the back key does not close the dialog.
			dialog.setCancelable(false);
			dialog.setOnDismissListener(new DismissListener());
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param default_value
	 */
	private void setupWheels(Date default_value) {
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		// A null default leaves the calendar at the current time.
		if (null != default_value) {
			try {
				calendar.setTime(default_value);
			} catch (Exception e) {

			}
		}

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the month number that getDaysInMonth
		// expects.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Years run from 2000 up to the default year, so a default year Y gives Y - 1999 items
		// with index 0 meaning 2000.
		yearWheel.setAdapter(new NumericWheelAdapter(2000, year, "%04d"));
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		updateDayAdapter(year, month);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		secondWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		titleView.setText(title);
	}

	/**
	 * 设置默认值
	 * 
	 * @param default_value
	 */
	private void setWheelPositions(Date default_value) {
		Calendar calendar = Calendar.getInstance();
		if (null != default_value) {
			try {
				calendar.setTime(default_value);
			} catch (Exception e) {

			}
		}

		int year = calendar.get(Calendar.YEAR);
		// Kept zero-based, because month wheel index 0 shows 1.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		// Index is the offset from 2000, matching the year adapter's start; days are shifted by
		// one because the day wheel starts at 1.
		yearWheel.setCurrentItem(year - 2000);
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
		secondWheel.setCurrentItem(second);
	}

	/**
	 * Expects a 1-based month and rebuilds the day wheel with that month's length.
	 */
	void updateDayAdapter(int year, int month) {
		int maxDay = getDaysInMonth(year, month);
		dayWheel.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d"));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void createHoloDialog(Context context) {
		// Creates the dialog only when none exists, so an existing one is reused.
		if (dialog == null) {
			dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
		}
	}

	private void createLegacyDialog(Context context) {
		if (dialog == null) {
			dialog = new Dialog(context, android.R.style.Theme_Dialog);
		}
	}

	/**
	 * 设置样式文件
	 * 
	 * @param context
	 * @param resource
	 */
	private View createView(Context context, int resource) {
		View v = LayoutInflater.from(context).inflate(resource, null);
		yearWheel = (WheelView) v.findViewById(R.id.wv_year);
		monthWheel = (WheelView) v.findViewById(R.id.wv_month);
		dayWheel = (WheelView) v.findViewById(R.id.wv_day);
		hourWheel = (WheelView) v.findViewById(R.id.wv_hour);
		minuteWheel = (WheelView) v.findViewById(R.id.wv_minute);
		secondWheel = (WheelView) v.findViewById(R.id.wv_secend);

		titleView = (TextView) v.findViewById(R.id.tv_dialog_title_set_time);
		cancelButton = (Button) v.findViewById(R.id.btn_dialog_set_time_cancel);
		confirmButton = (Button) v.findViewById(R.id.btn_dialog_set_time_confirm);

		String year = context.getResources().getString(R.string.year);
		String month = context.getResources().getString(R.string.month);
		String day = context.getResources().getString(R.string.day);
		String hours = context.getResources().getString(R.string.hours);
		String min = context.getResources().getString(R.string.min);
		String secend = context.getResources().getString(R.string.second);
		yearWheel.setLabel(year);
		monthWheel.setLabel(month);
		dayWheel.setLabel(day);
		hourWheel.setLabel(hours);
		minuteWheel.setLabel(min);
		secondWheel.setLabel(secend);

		// Cyclic wheels wrap, so scrolling past the last item returns to the first.
		yearWheel.setCyclic(true);
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
		hourWheel.setCyclic(true);
		minuteWheel.setCyclic(true);
		secondWheel.setCyclic(true);

		// Both buttons share one click listener.
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);

		// Only year and month get the scroll listener; these are the two inputs of getDaysInMonth.
		yearWheel.addScrollingListener(scrollListener);
		monthWheel.addScrollingListener(scrollListener	);
		return v;
	}

	/**
	 * Field initializers run during construction and pass this instance to the listener classes.
	 */
	private View.OnClickListener clickListener = new DatePickerClickListener(this);
	private OnWheelScrollListener scrollListener = new DatePickerWheelListener(this);

	/**
	 * Month is 1-based. The leap test gives 29 for 2000 (divisible by 400) but 28 for 2100
	 * (divisible by 100, not by 400).
	 */
	private int getDaysInMonth(int year, int month) {
		int daysInMonth;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
			daysInMonth = isLeapYear ? 29 : 28;
			break;
		default:
			daysInMonth = 30;
			break;
		}
		return daysInMonth;
	}

	/**
	 * Read by DismissListener and reset to false by datetimePicker, so the listener fires only if
	 * something sets it before the dialog is dismissed.
	 */
	boolean confirmed = false;

	/**
	 * Turns wheel indexes back into values: year plus 2000, month and day plus 1, and time as is,
	 * each padded to two digits except the year.
	 */
	private void updateSelectedDatetime() {
		StringBuffer sb = new StringBuffer();
		sb.append(yearWheel.getCurrentItem() + 2000).append("-").append(String.format("%02d", monthWheel.getCurrentItem() + 1)).append("-").append(String.format("%02d", dayWheel.getCurrentItem() + 1))
				.append(" ").append(String.format("%02d", hourWheel.getCurrentItem())).append(":").append(String.format("%02d", minuteWheel.getCurrentItem())).append(":").append(String.format("%02d", secondWheel.getCurrentItem()));
		selectedDatetime = sb.toString();
	}

	private String selectedDatetime = "";

	public interface OnDatetimeSetListener {
		/**
		 * 日期选择回调
		 * 
		 * @param dateString
		 * @param calculatorDate
		 */
		void onDatetimeSet(String dateString, Date calculatorDate);
	}

	/**
	 * Returns the string from the last dismissal, or "" if none has happened since datetimePicker
	 * or reset.
	 */
	public String getLastedSelectedDatetime() {
		return selectedDatetime;
	}

	/**
	 * Clears the statics so the next getInstance builds a fresh instance; references still held to
	 * this object keep their fields.
	 */
	public void reset() {
		this.selectedDatetime = "";
		context = null;
		dialog = null;
		instance = null;
	}

	private class DismissListener implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface dialog) {
			// Runs on every dismissal, confirmed or not, so the last selection is stored even when
			// the listener is not called.
			updateSelectedDatetime();

			if (confirmed && listener != null) {
				Date calculatorDate = null;
				// If parsing fails, calculatorDate stays null but the listener is still called
				// with the string.
				if (!TextUtils.isEmpty(selectedDatetime)) {
					SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					try {
						calculatorDate = formatDateTime.parse(selectedDatetime);
					} catch (ParseException e) {
						// ignore
					}
				}
				listener.onDatetimeSet(selectedDatetime, calculatorDate);
			}
		}
	};
}
