/*
 * Stand-in for the push service SDK's InstrumentedActivity, the base of activity/BaseActivity. There
 * is no push service here, so it is a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
