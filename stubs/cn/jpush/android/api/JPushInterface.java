/*
 * Stand-in for the push service SDK's JPushInterface: the actions and extras of its broadcasts that
 * alarm/PushReceiver reads, and the calls the app makes. There is no push server here and nothing
 * goes over the network.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Set;

public class JPushInterface {

	/** Broadcast when a push notification was shown. */
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** Broadcast when the user opened a push notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	/** int: the id the notification was shown with. */
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.api.EXTRA_NOTIFICATION_ID";
	/** String: the notification's title. */
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.api.EXTRA_NOTIFICATION_TITLE";
	/** String: the notification's text. */
	public static final String EXTRA_ALERT = "cn.jpush.android.api.EXTRA_ALERT";
	/** String: the id of the push message. */
	public static final String EXTRA_MSG_ID = "cn.jpush.android.api.EXTRA_MSG_ID";

	/** Removes the shown notification with that id. */
	public static void clearNotificationById(Context context, int notificationId) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationId);
	}

	/** Would tell the push server the message was opened; there is no push server here. */
	public static void reportNotificationOpened(Context context, String msgId) {
	}

	/** Would register the alias and tags with the push server; there is no push server here. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
	}
}
