/*
 * Shows an account management screen: the title bar's back arrow closes the activity, and the
 * account row shows the last used account name kept in preferences. Taps on that row go to
 * AccountClickListener, which is given this activity.
 */
package com.zentalix.huiyan.playVideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalix.huiyan.playVideo.R;
import com.zentalix.huiyan.playVideo.utils.PreferencesHelper;

public class AccountManagementActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mBackView;
	private TextView mTitleText;
	private RelativeLayout mAccoutLayout;
	private TextView mNicknameView;
	private PreferencesHelper pHelper;

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled here, because the account row has its own listener; any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.iv_inner_title_left:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The helper is created before the views are bound so the nickname can be read from it
		// below.
		pHelper = new PreferencesHelper(this);
		
		setContentView(R.layout.activity_account_registration_activity);
		
		mTitleText = (TextView) findViewById(R.id.tv_inner_title_center);
		mTitleText.setText(R.string.account_manage);
		
		mBackView = (ImageView) findViewById(R.id.iv_inner_title_left);
		mBackView.setOnClickListener(this);

		mAccoutLayout = (RelativeLayout) findViewById(R.id.layout2);
		mNicknameView = (TextView) findViewById(R.id.nickname_tv);
		// When no "lately_account" value is stored, the label is set to an empty string.
		mNicknameView.setText(pHelper.getString("lately_account", ""));
		mAccoutLayout.setOnClickListener(new AccountClickListener(this));
	}
}
