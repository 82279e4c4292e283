/*
 * Lets the user pick a start and end time and then query records over that range. The title reads
 * cloud storage query when the request code is 4. The time buttons open a date-time picker through
 * DatePickerUtils, and the picker listeners are given this activity. MsgService is bound in
 * onResume and unbound in onStop through AlarmServiceConnection. The handler, callback and click
 * listeners all share this activity's fields. handleQueryResult passes the JSON reply to
 * AlarmListUtils and finishes with RESULT_OK.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.callback.MainCallback;
import com.zentalix.huiyan.playVideo.callback.MainListeners;
import com.zentalix.huiyan.playVideo.request.AlarmNotifyRequest;
import com.zentalix.huiyan.playVideo.utils.AlarmListUtils;
import com.zentalix.huiyan.playVideo.utils.DatePickerUtils;
import com.zentalix.huiyan.playVideo.utils.MsgService;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;

import java.util.Date;

import org.json.JSONObject;

public class AlarmQueryActivity extends BaseActivity {

	private ImageView backButton;
	private PreferencesHelper preferencesHelper;
	private LinearLayout queryLayout;

	Button startTimeButton;
	Button endTimeButton;
	/**
	 * Stays empty until something assigns it; queryAlarmRecords sends whatever string this holds.
	 */
	public String startTime = "";
	public String endTime = "";
	Date startDate;
	Date endDate;

	/**
	 * Read from the launching intent, with 1 as the default; only the value 4 changes the title.
	 */
	int requestCode;

	MsgService msgService;

	/**
	 * While this is null, queryAlarmRecords builds a request but sends nothing.
	 */
	MainListeners mainListeners;
	PDialogListener pDialogListener;

	/**
	 * A Handler built without a looper argument uses the looper of the thread that creates the
	 * activity, so AlarmQueryHandlerCallback runs on that thread.
	 */
	Handler alarmHandler = new Handler(new AlarmQueryHandlerCallback(this));

	MainCallback mainCallback = new AlarmQueryCallback(this);

	private void initViews() {
		startTimeButton = (Button) findViewById(R.id.btn_alarm_query_start_time);
		endTimeButton = (Button) findViewById(R.id.btn_alarm_query_end_time);
		backButton = (ImageView) findViewById(R.id.iv_inner_title_left);
		queryLayout = (LinearLayout) findViewById(R.id.ll_alarm_query);
		
		backButton.setOnClickListener(new AlarmQueryBackListener(this));
		startTimeButton.setOnClickListener(new TimePickerClickListener());
		endTimeButton.setOnClickListener(new TimePickerClickListener());
		queryLayout.setOnClickListener(new AlarmQueryClickListener(this));
	}

	/**
	 * Worked case: requestCode 4 shows cloud_storage_query, while 1 or any other value keeps the
	 * plain query title.
	 */
	private void updateTitle(int requestCode) {
		final TextView titleTextView = (TextView) findViewById(R.id.tv_inner_title_center);
		titleTextView.setText(R.string.query);
		switch (requestCode) {
		case 4:
			titleTextView.setText(R.string.cloud_storage_query);
			break;
		default:
			titleTextView.setText(R.string.query);
		}
	}

	/**
	 * One listener class serves both time buttons and chooses the picker from the clicked view's
	 * id.
	 */
	class TimePickerClickListener implements View.OnClickListener {
		final AlarmQueryActivity activity = AlarmQueryActivity.this;

		private TimePickerClickListener() {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_alarm_query_start_time:
				showStartTimePicker();
				break;
			case R.id.btn_alarm_query_end_time:
				showEndTimePicker();
				break;
			}
		}

		private void showStartTimePicker() {
			DatePickerUtils datePickerUtils = DatePickerUtils
					.getInstance(AlarmQueryActivity.this);
			// The picker gets startDate as its starting value, which is null until something
			// assigns it.
			datePickerUtils.datetimePicker(startDate,
					getString(R.string.query_start_time),
					new AlarmStartTimeListener(this));
		}

		private void showEndTimePicker() {
			DatePickerUtils datePickerUtils = DatePickerUtils
					.getInstance(AlarmQueryActivity.this);
			datePickerUtils.datetimePicker(endDate,
					getString(R.string.query_end_time),
					new AlarmEndTimeListener(this));
		}
	};

	private ServiceConnection serviceConnection = new AlarmServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_alarm_query);
		preferencesHelper = new PreferencesHelper(this);

		// Read before initViews so the title is correct as soon as the views are bound.
		requestCode = this.getIntent().getIntExtra("requestCode", 1);
		updateTitle(requestCode);
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent msgServiceIntent = new Intent(this, MsgService.class);
		// Pairs with unbindService in onStop; the connection object is the same instance each
		// time.
		bindService(msgServiceIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		super.onStop();
		unbindService(serviceConnection);
	}

	/**
	 * Null input throws. Any non-null object sets RESULT_OK and closes the screen.
	 */
	void finishWithResult(JSONObject jsonObject) {
		if (jsonObject == null) {
			throw new IllegalArgumentException("Missing necessary parameters");
		}
		
		setResult(RESULT_OK);
		finish();
	}
	
	void queryCloudStorage(PDialogListener pdl) {
		
	}

	/**
	 * The reply goes through toString and is parsed into the shared AlarmListUtils instance before
	 * the activity returns RESULT_OK.
	 */
	void handleQueryResult(JSONObject jsonObject) {
		if (jsonObject == null) {
			throw new IllegalArgumentException("Missing necessary parameters");
		}
		
		AlarmListUtils.getAlarmListUtils().parseJson(jsonObject.toString());
		
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * The request starts at index 1, with limit 0 and the chosen time range. The range is copied
	 * into AlarmListUtils only when a listener exists, so the stored range matches a request that
	 * was really passed on.
	 */
	void queryAlarmRecords(PDialogListener pdl) {
		AlarmNotifyRequest request = new AlarmNotifyRequest();
		request.setStartIndex(1);
		request.setLimit(0);
		request.setStartTime(startTime);
		request.setEndTime(endTime);

		if (mainListeners != null) {
			AlarmListUtils.getAlarmListUtils().setStartTime(startTime);
			AlarmListUtils.getAlarmListUtils().setEndTime(endTime);
			mainListeners.onQueryAlarmRecords(request, pdl);
		}
	}

	/**
	 * Does nothing until a dialog listener has been assigned.
	 */
	final void dismissProgress() {
		if (pDialogListener != null) {
			pDialogListener.dismissPD();
		}
	}
}
