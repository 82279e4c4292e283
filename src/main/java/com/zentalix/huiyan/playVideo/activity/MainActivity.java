/*
 * Main screen hosting a FragmentTabHost with a camera tab and an alarm tab, set up from the json
 * and json_type extras that LoginActivity sends. json_type 0 selects CameraESFragment for the
 * first tab and any other value, defaulting to 1, selects CameraFragment; fragments read the raw
 * JSON through getData. Tab tags are the localized titles, so the alarm broadcast receiver,
 * registered in onResume and unregistered in onPause, and onNewIntent both switch tabs by the
 * alarm string. Fragments report checkbox selection through OnFragmentService, which shows,
 * updates or dismisses the ActionModePopupBar; the title checkbox toggles the account popup menu.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.ActivityManager;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;
import com.zentalix.huiyan.playVideo.view.ActionModePopupBar;

/**
 * 主界面（包含摄像头界面、报警界面）
 */
public class MainActivity extends FragmentActivity implements TabFragment.OnFragmentService {

	private LayoutInflater inflater;
	TextView titleView;
	CheckBox titleCheckBox;
	ImageView titleRightImage;
	String latelyAccount;
	private Class[] tabClasses = new Class[2];
	private int[] tabIcons = { R.drawable.selector_tab_camera, R.drawable.selector_tab_alarm };
	PopupWindow popWindow;
	private FragmentTabHost tabHost;
	// 消息通知ACTION
	public static final String ALARM_NOTIFY_ACTION = "com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION";
	String jsonData;
	int jsonType;
	private AlarmReceiver alarmReceiver;
	private PreferencesHelper preferences;
	private LinearLayout popLayout;
	private TextView personalMessageView;
	private TextView exitAppView;
	String[] tabTitles = new String[2];
	private ActionModePopupBar actionModeBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, which can restore fragments, so jsonData and
		// jsonType are already set when they ask for them.
		Intent intent = getIntent();
		jsonData = intent.getStringExtra("json");
		jsonType = intent.getIntExtra("json_type", 1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActivityManager.getActivityManager(this).putActivity(this);

		inflater = LayoutInflater.from(this);
		preferences = new PreferencesHelper(this);
		// Shown as the text of the title checkbox.
		latelyAccount = preferences.getString("lately_account");
		initTabData();
		initTitle();
		initPopWindow();
		// actionModeListener is a field initializer, so it is already built when this runs.
		actionModeBar = new ActionModePopupBar(this, actionModeListener);
		setupTabs();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 判断是否是从报警通知打开
		if (ALARM_NOTIFY_ACTION.equals(intent.getAction())) {
			String tag = getResources().getString(R.string.alarm);
			// 跳转到报警页签
			setCurrentTabByTag(tag);
		}
	}

	public void initPopWindow() {
		final View popView = inflater.inflate(R.layout.dialog_pop, null);
		// A full-screen popup with a transparent background; being focusable lets it take key
		// input.
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popWindow.setOnDismissListener(new MenuDismissListener(this));
		popLayout = (LinearLayout) popView.findViewById(R.id.ll_pop_main);
		// Tapping the popup's backdrop closes the menu.
		popLayout.setOnClickListener(new MenuCloseClickListener(this));
		personalMessageView = (TextView) popView.findViewById(R.id.tv_pop_personal_message);
		personalMessageView.setOnClickListener(new AccountManagementClickListener(this));
		exitAppView = (TextView) popView.findViewById(R.id.tv_exit_app);
		exitAppView.setText(getString(R.string.logout));
		exitAppView.setOnClickListener(new LogoutClickListener(this));
	}

	public void initTitle() {
		titleCheckBox = (CheckBox) findViewById(R.id.cb_title_pop_window);
		titleCheckBox.setText(latelyAccount);
		titleCheckBox.setOnCheckedChangeListener(new MenuToggleListener(this));

		titleView = (TextView) findViewById(R.id.tv_tab_title);
		titleView.setText(getString(R.string.camera));

		titleRightImage = (ImageView) findViewById(R.id.iv_title_right);
		titleRightImage.setVisibility(View.GONE);
	}

	private AlarmReceiver getAlarmReceiver() {
		// One lazily created receiver, so register and unregister act on the same object.
		if (alarmReceiver == null) {
			alarmReceiver = new AlarmReceiver();
		}
		return alarmReceiver;
	}

	private void registerAlarmReceiver() {
		AlarmReceiver alarmReceiver = getAlarmReceiver();
		IntentFilter filter = new IntentFilter(ALARM_NOTIFY_ACTION);
		registerReceiver(alarmReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerAlarmReceiver();
	}

	@Override
	protected void onPause() {
		// onResume always runs before onPause, so alarmReceiver is registered and non-null here.
		unregisterReceiver(alarmReceiver);
		super.onPause();
	}

	private void initTabData() {

		tabTitles[0] = getString(R.string.camera);
		tabTitles[1] = getString(R.string.alarm);

		// Only 0 selects the ES camera fragment; the back-key handling below casts to
		// CameraFragment only when jsonType is 1.
		if (jsonType == 0) {
			tabClasses[0] = CameraESFragment.class;
		} else {
			tabClasses[0] = CameraFragment.class;
		}

		tabClasses[1] = InfoFragment.class;
	}

	private void setupTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Tab i uses tabTitles[i] as both tag and label, with tabIcons[i] and tabClasses[i], so
		// the three arrays must stay in step.
		for (int i = 0, len = tabClasses.length; i < len; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
			tabSpec.setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}

		// Tab标签页切换监听
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	private View createTabView(int tabIndex) {
		View view = inflater.inflate(R.layout.item_tab, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		imageView.setImageResource(tabIcons[tabIndex]);
		textView.setText(tabTitles[tabIndex]);
		return view;
	}

	public void setCurrentTabByTag(String tabTag) {
		String currentTabTag = tabHost.getCurrentTabTag();
		// Skips the call when the requested tab is already current.
		if (!currentTabTag.equals(tabTag)) {
			tabHost.setCurrentTabByTag(tabTag);
		}
	}

	public String getData() {
		return jsonData;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// A first back press is always consumed. On the camera tab it goes to
		// CameraFragment.onBackPress when jsonType is 1, otherwise to the home screen; on the
		// alarm tab it first closes a showing action bar.
		if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_DOWN) {
			String currentTag = tabHost.getCurrentTabTag();
			if (currentTag == tabTitles[0]) {
				if (jsonType == 1) {
					// The cast holds because jsonType 1 makes initTabData register CameraFragment
					// for this tag.
					CameraFragment cameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[0]);
					cameraFragment.onBackPress();
				} else {
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
				}
			} else {
				if (actionModeBar != null && actionModeBar.isShowing()) {
					actionModeBar.dismiss();
					return true;
				} else {
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
				}
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1 is forwarded, and only to the alarm tab's
		// fragment.
		if (resultCode == RESULT_OK && requestCode == 1) {
			getSupportFragmentManager().findFragmentByTag(tabTitles[1]).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked, int checkedCount) {
		// Checking shows the bar; the count is updated either way.
		if (isChecked) {
			actionModeBar.show();
		}
		actionModeBar.changeChecked(checkedCount);
	}

	@Override
	public void onNotifyCheckedCount(int checkedCount) {
		// A count of zero dismisses the bar; any other count only updates it.
		if (checkedCount == 0) {
			actionModeBar.dismiss(true);
		} else {
			actionModeBar.changeChecked(checkedCount);
		}
	}

	private ActionModePopupBar.OnPopupModeActionListeners actionModeListener = new PopupModeListener(this);

	/**
	 * Non-static so it can call the activity's setCurrentTabByTag.
	 */
	private class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ALARM_NOTIFY_ACTION.equals(intent.getAction())) {
				String tag = context.getResources().getString(R.string.alarm);
				// 跳转到报警页签
				setCurrentTabByTag(tag);
			}
		}
	}

}
