/*
 * Login screen that takes a server address, account and password, builds a LoginRequest and hands
 * it to the LoginListeners set through setMsgService, then routes the server's JSON reply in
 * getLoginResult. Remembered accounts live in PreferencesHelper under accountcount and
 * account_1..account_N. N is capped at MAXACCOUNTCOUNT, and the most recently used account always
 * sits at the highest index; lately_account and lately_password fill the fields and drive
 * autoLogin. MsgService is started in onCreate, bound in onStart and unbound in onStop or on back,
 * with serviceBound stopping a second unbind. The account dropdown is built on the first window
 * focus, once the account row has a measured width.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.adapter.OptionsAdapter;
import com.zentalix.huiyan.playVideo.callback.LoginCallback;
import com.zentalix.huiyan.playVideo.callback.LoginListeners;
import com.zentalix.huiyan.playVideo.request.LoginRequest;
import com.zentalix.huiyan.playVideo.utils.Constants;
import com.zentalix.huiyan.playVideo.utils.ESListUtils;
import com.zentalix.huiyan.playVideo.utils.IPCJsonUtils;
import com.zentalix.huiyan.playVideo.utils.MsgService;
import com.zentalix.huiyan.playVideo.utils.PDialogListener;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;
import com.zentalix.huiyan.playVideo.utils.ToolUtils;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseActivity implements Handler.Callback{
	public static boolean isExistAlarm = false;
	/**
	 * Set true by getLoginResult whenever the return code is 0, even on the account-disabled
	 * branch, and never reset in this class.
	 */
	public static boolean isLoginSuccess = false;
	/** 记住密码最大账号个数 */
	public static final int MAXACCOUNTCOUNT = 5;

	/**
	 * Makes initDropDown run only on the first focus gain; later focus changes skip it.
	 */
	boolean initialized = false;
	/**
	 * account and password are what login() sends and what getLoginResult stores; autoLogin fills
	 * both from the lately_ keys.
	 */
	String account;
	String password;
	EditText ipAddressEdit;
	EditText accountEdit;
	EditText passwordEdit;
	ImageButton clearAccountButton;
	ImageButton clearPasswordButton;
	CheckBox showPasswordCheckBox;
	private ImageView dropdownAccountView;
	private TextView lookAroundView;

	public static long beginTotalBytes  = 0; 
	private PreferencesHelper preferences;
	private LoginListeners loginListeners;
	private PDialogListener progressDialogListener;
	MsgService msgService;
	LinearLayout accountLayout;
	Handler handler;
	/** 记住的账号个数 */
	private int accountCount = 0;
	/** 账号下拉框 */
	PopupWindow dropDownWindow = null;
	/** 记住密码账号集合 */
	ArrayList<String> accountList = new ArrayList<>();
	/** 账号下拉列表适配器 */
	OptionsAdapter optionsAdapter = null;
	/**
	 * The same connection object must go to both bindService and unbindService, so it is created
	 * once per activity.
	 */
	private ServiceConnection serviceConnection = new LoginServiceConnection(this);
	/** 服务是否已绑定，返回键已解绑时onStop不再解绑 */
	private boolean serviceBound = false;
	LoginCallback loginCallback = new LoginCallbackImpl(this);
	/**
	 * Given to OptionsAdapter and also sent message 4 by setMsgService.
	 */
	Handler dropDownHandler = new LoginMessageHandler(this);
	/** 账号下拉列表条目宽度 */
	private int accountLayoutWidth = 0;

	private ImageView yuanjianLogo;
	/** 点击原厂图标次数 */
	private int logoClickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard stays hidden on entry even though the account field may be prefilled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_login);    	

		preferences = new PreferencesHelper(this);
		handler = new Handler();
		initViews();

		// 启动后台服务
		startService(new Intent(this, MsgService.class));

	}

	protected void onResume() {
		super.onResume();
		// Clears and refills the same list object handed to OptionsAdapter, so each resume
		// reflects the accounts stored in preferences.
		loadAccountList();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The body runs once because it sets initialized; views have no width before the first
		// layout pass, so accountLayout.getWidth() is read here rather than in onCreate.
		while (!initialized) {
			initDropDown();
			initialized = true;
		}
	}

	public void onStart() {
		super.onStart();
		Intent intent = new Intent(this, MsgService.class);
		// 绑定该Service
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		// Set true whatever bindService returns, so onStop always calls unbindService after this.
		serviceBound = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// On a first back press the shared IPCJsonUtils instance is cleared, the binding
			// released and the service stopped before leaving; the event is still passed to super
			// afterwards.
			IPCJsonUtils.ipcJsonUtils = null;
			if (serviceBound) {
				unbindService(serviceConnection);
				serviceBound = false;
			}
			stopService(new Intent(this, MsgService.class));
			exitActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 点击空白处时隐藏软键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	private void setLogoBackground(ImageView iv_login_yuanjian_logo) {
		// Languages other than Chinese and English leave the layout's own background.
		if (ToolUtils.getLanguageType(this) == Constants.CHINESE) {
			iv_login_yuanjian_logo.setBackgroundResource(R.drawable.img_yuanjian_logo_zh);
		} else if (ToolUtils.getLanguageType(this) == Constants.ENGLISH) {
			iv_login_yuanjian_logo.setBackgroundResource(R.drawable.img_yuanjian_logo_eng);
		}
	}

	/**
	 * 初始化控件
	 * */
	private void initViews() {
		yuanjianLogo = (ImageView) findViewById(R.id.iv_login_yuanjian_logo);
		setLogoBackground(yuanjianLogo);
		ipAddressEdit = (EditText) findViewById(R.id.et_login_ipaddress);
		accountLayout = (LinearLayout) findViewById(R.id.ll_login_account);
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		clearAccountButton = (ImageButton) findViewById(R.id.ib_login_clear_account);
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		clearPasswordButton = (ImageButton) findViewById(R.id.ib_login_clear_password);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_login_show_password);
		showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		dropdownAccountView = (ImageView) findViewById(R.id.iv_login_dropdown_account);

		// account is still null during onCreate, so the fields are always filled from the last
		// login when any account is remembered and cleared otherwise.
		if (TextUtils.isEmpty(account)) {
			accountCount = preferences.getInt("accountcount", 0);
			if (accountCount == 0) {
				accountEdit.setText("");
				passwordEdit.setText("");
			} else {
				accountEdit.setText(preferences.getString("lately_account", ""));
				// Puts the cursor at the end of the trimmed text; a trimmed length never exceeds
				// the real length, so the index is valid.
				accountEdit.setSelection(accountEdit.getText().toString().trim().length());
				passwordEdit.setText(preferences.getString("lately_password", ""));
				passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
			}
		}

		// 登录按钮
		((Button) findViewById(R.id.btn_login_logbutton)).setOnClickListener(new LoginClickListener(this));
		lookAroundView = (TextView) findViewById(R.id.tv_look_around);
		lookAroundView.setOnClickListener(new QuickLoginClickListener(this));
	}

	/**
	 * 初始化登录页面账号下拉框
	 * */
	private void initDropDown() {
		// Only valid after layout, which is why initDropDown is deferred to onWindowFocusChanged.
		accountLayoutWidth = accountLayout.getWidth();
		dropdownAccountView.setOnClickListener(new HideKeyboardClickListener(this));

		createDropDownMenu();
	}

	@SuppressLint("InflateParams")
	private void createDropDownMenu() {
		View view = getLayoutInflater().inflate(R.layout.drop_down_menu, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_dropDown);
		optionsAdapter = new OptionsAdapter(this, dropDownHandler, accountList, true);
		listView.setAdapter(optionsAdapter);

		// The popup matches the account row's width, has a fixed height of 450 pixels and takes
		// focus.
		dropDownWindow = new PopupWindow(view, accountLayoutWidth, 450, true);
		dropDownWindow.setOutsideTouchable(true);
		// An outside touch dismisses a PopupWindow only when it has a background, so an empty
		// BitmapDrawable is set.
		dropDownWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 获取密码中的账号列表
	 * */
	private void loadAccountList() {
		accountList.clear();
		accountCount = preferences.getInt("accountcount", 0);
		if (accountCount > 0) {
			// Keys are 1-based; a missing key adds an empty string, so the list length always
			// equals accountcount.
			for (int index = 1; index <= accountCount; index++) {
				accountList.add(preferences.getString("account_" + index, ""));
			}
		}
	}

	public void clear_username(View view) {
		accountEdit.setText("");
		clearAccountButton.setVisibility(View.GONE);
	}

	public void clear_password(View view) {
		passwordEdit.setText("");
		clearPasswordButton.setVisibility(View.GONE);
	}

	/**
	 * Nulling the listener turns a second call into a no-op until login() creates a new one.
	 */
	final void dismissProgress() {
		if (progressDialogListener != null) {
			progressDialogListener.dismissPD();
			progressDialogListener = null;
		}
	}

	/**
	 * 账号登陆网络请求
	 * */
	final void login() {
		// 服务器IP地址
		String serverIP = ipAddressEdit.getText().toString();
		// An empty address falls back to a built-in host chosen by UI language; a non-empty one
		// must pass the host-name or IP check, or a tip is shown and no request is made.
		if (TextUtils.isEmpty(serverIP)) {
			if (ToolUtils.getLanguageType(this) == Constants.CHINESE) {
				serverIP = "gateway.example";
			} else {
				serverIP = "203.0.113.12";
			}
		} else if (!(ToolUtils.checkIsHostName(serverIP) || ToolUtils.checkIsIp(serverIP))) {
			ToolUtils.showTip(LoginActivity.this, R.string.invalid_ip_format);
			return;
		}

		// 获取设备唯一编号
		String nodeId = ToolUtils.getUniqueId(this);

		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setServerIP(serverIP);
		// The short cast keeps only the low 16 bits of Constants.IP_PORT.
		loginRequest.setServerPort((short) Constants.IP_PORT);
		loginRequest.setUser(account);
		loginRequest.setPwd(password);
		// Long.parseLong throws NumberFormatException when the unique id is not a decimal number.
		loginRequest.setNodeID(Long.parseLong(nodeId));
		loginRequest.setLoginType(TGClientSDK.TGLoginType.TGLOGIN_Company.getType());

		// A fresh progress listener per attempt; dismissProgress clears it.
		progressDialogListener = new LoginProgressDialogListener(this, this);

		// With no LoginListeners set the request is dropped silently, though the progress listener
		// is already assigned.
		if (loginListeners != null) {
			loginListeners.onLoginClick(loginRequest, progressDialogListener);
		}
	}

	/**
	 * 设置登录点击接口
	 * */
	void setMsgService(LoginListeners loginListeners) {
		// Passing null disables login(); a non-null listener also sends message 4 to
		// dropDownHandler.
		this.loginListeners = loginListeners;
		if (loginListeners != null) {
			dropDownHandler.sendEmptyMessage(4);
		}
	}

	public void autoLogin() {
		Bundle bundle = getIntent().getExtras();
		// Both flags default to true when there are no extras; when extras exist a missing key
		// reads as false, so an intent with only back=true does not auto-login.
		boolean isBack = true, isFromZhuxiao = true;
		if (bundle != null) {
			isBack = bundle.getBoolean("back");
			isFromZhuxiao = bundle.getBoolean("zhuxiao");// 是否从注销界面跳转
		}
		boolean isAutoLogin = preferences.getBoolean("autologin", false);
		if (isAutoLogin && isFromZhuxiao && isBack) {// 自动登录
			if (ToolUtils.isNetworkAvailable(this)) {// 有网络
				account = preferences.getString("lately_account", "");
				password = preferences.getString("lately_password", "");
				passwordEdit.setText(password);
				accountEdit.setText(account);
				// Login is attempted only when both stored values are non-empty.
				if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
					login();
				}
			} else {
				ToolUtils.showTip(LoginActivity.this, R.string.network_exception);
			}

		}
	}

	/**
	 * 点击图标，隐藏服务器地址输入框
	 * */
	public void click_zentalix_logo(View view) {
		// Hides the address field and restarts the click count used by click_yuanjian_logo.
		logoClickCount = 0;
		ipAddressEdit.setVisibility(View.GONE);
	}

	/**
	 * 连续点击三次图标，显示服务器地址输入框
	 * */
	public void click_yuanjian_logo(View view) {
		// Counts 0 to 1 to 2; the third click sees 2, shows the address field and resets.
		if (logoClickCount >= 2) {
			logoClickCount = 0;
			ipAddressEdit.setVisibility(View.VISIBLE);
		} else {
			logoClickCount++;
		}

	}

	/**
	 * index is 1-based. Example with three accounts and index 2: account_2 takes account_3's
	 * value, account_3 is removed and accountcount becomes 2. When index is the last one only the
	 * count drops; loadAccountList reads up to accountcount only, so the old key is not read.
	 */
	void removeAccount(int index) {
		if (index == accountCount) {
			// Must run before any shifting, because it reads account_index to compare.
			clearLatelyIfMatches(index);
		} else {
			clearLatelyIfMatches(index);
			for (int j = index; j < accountCount; j++) {
				preferences.remove("account_" + j);
				preferences.put("account_" + j, preferences.getString("account_" + (j + 1), ""));
			}

			preferences.remove("account_" + accountCount);
		}
		preferences.put("accountcount", --accountCount);
	}

	private void clearLatelyIfMatches(int index) {
		// 最近登录完全匹配才进行清理
		if (accountEdit.getText().toString().equals(preferences.getString("account_" + index, ""))) {
			preferences.remove("lately_account");
			preferences.remove("lately_password");
		}
	}

	/**
	 * Returns true when accountValue is not stored yet. Otherwise it moves that entry to the top
	 * index: [a,b,c] saving a becomes [b,c,a]. It also reloads accountCount, which getLoginResult
	 * relies on next.
	 */
	private boolean saveAccount(String accountValue) {
		boolean isNewAccount = true;
		accountCount = preferences.getInt("accountcount", 0);
		if (accountCount == 0) {
			return isNewAccount;
		}

		for (int i = 1; i <= accountCount; i++) {
			if (accountValue.equals(preferences.getString("account_" + i, ""))) {
				isNewAccount = false;
				for (int j = i; j < accountCount; j++) {
					preferences.remove("account_" + j);
					preferences.put("account_" + j, preferences.getString("account_" + (j + 1), ""));
				}
				preferences.put("account_" + accountCount, accountValue);
				break;
			}
		}
		return isNewAccount;
	}

	/**
	 * Drops account_1, shifts each entry down by one and puts value at account_5: [a,b,c,d,e]
	 * inserting f becomes [b,c,d,e,f].
	 */
	private void insertAccount(String value) {
		for (int i = 1; i < MAXACCOUNTCOUNT; i++) {
			preferences.remove("account_" + i);
			preferences.put("account_" + i, preferences.getString("account_" + (i + 1), ""));
		}
		preferences.put("account_" + MAXACCOUNTCOUNT, value);
		preferences.put("accountcount", MAXACCOUNTCOUNT);
	}

	/**
	 * 登录返回信息处理
	 * */
	public void getLoginResult(JSONObject jsonObject) throws JSONException {
		// Null input throws IllegalArgumentException; a missing returncode, jsontype, Flag or JSON
		// key makes the getters throw JSONException.
		if (jsonObject == null) {
			throw new IllegalArgumentException("参数异常");
		}
		int returnCode = jsonObject.getInt("returncode");
		int jsonType = jsonObject.getInt("jsontype");
		int flag = jsonObject.getInt("Flag");
		JSONObject json = jsonObject.getJSONObject("JSON");

		// A non-zero code only reports the error; with code 0 the Flag value picks the branch.
		if (returnCode != 0) {
			ToolUtils.getErrorInfo(this, returnCode); // 登录错误信息
		} else {
			isLoginSuccess = true;
			if (flag == 3) {
				// With Flag 3 and any jsontype other than 0, nothing further happens.
				if (jsonType == 0) {
					ESListUtils.ParseESData(json);
					Intent intent = new Intent(this, IseeActivity.class);
					startActivity(intent);
				}
			} else if (flag == 1) {
				isLoginSuccess = true;
				ToolUtils.setAliasAndTags(this, account);
				// saveAccount must run first: it refreshes accountCount, and the capacity check
				// below reads it.
				boolean isNewAccount = saveAccount(account);
				if (isNewAccount) {
					// Example: five stored plus a new one gives 6 > 5, so insertAccount evicts the
					// oldest; with two stored the new account becomes account_3 and accountcount
					// 3.
					if (accountCount + 1 > MAXACCOUNTCOUNT) {
						insertAccount(account);
					} else {
						preferences.put("accountcount", ++accountCount);
						preferences.put("account_" + accountCount, account);
					}
				}

				// Saved on every successful Flag 1 login, feeding the prefill in initViews and
				// autoLogin.
				preferences.put("lately_account", account);
				preferences.put("lately_password", password);
				// 打开主页面
				Intent intent = new Intent(this, MainActivity.class);
				// MainActivity reads these two extras to choose its camera tab.
				intent.putExtra("json", json.toString());
				intent.putExtra("json_type", jsonType);
				startActivity(intent);
			} else {
				ToolUtils.showTip(LoginActivity.this, R.string.account_disabled);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for every message, consuming none.
		return false;
	}
}
