package com.veltevio.flplatform.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.veltevio.flplatform.jnihelper.Config;

/**
 * Schedules local pushes as alarms, and as their receiver shows each one as a notification.
 */
public class LocalPushUtil extends BroadcastReceiver {

	private static final String KEY_MESSAGE = "message";
	private static final String KEY_TITLE = "title";

	/**
	 * Schedules a push timer seconds from now. A later call with the same id replaces its alarm.
	 * The title is the id of the notification it shows.
	 */
	public static void setAlarm(Context con, String id, String message, int timer, int title) {
		AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		// timer is in seconds. 1000L makes the product a long, so 3,000,000 seconds gives
		// 3,000,000,000 ms without int overflow. RTC_WAKEUP wakes the device.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timer * 1000L, alarmIntent(con, id, message, title));
		// The id is recorded so that removeAllAlarm can find it; only the key is used there.
		getPrefs(con).edit().putBoolean(id, true).apply();
	}

	/**
	 * Cancels the alarm of every id scheduled so far, and forgets them.
	 */
	public static void removeAllAlarm(Context con) {
		AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences prefs = getPrefs(con);
		for (String id : prefs.getAll().keySet()) {
			// Intents match on action, data and class, not on extras, so a null message and title
			// 0 are enough to cancel.
			am.cancel(alarmIntent(con, id, null, 0));
		}
		prefs.edit().clear().apply();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Config.ACTION_PUSH_ALARM.equals(intent.getAction())) {
			// title is 0 when the extra is absent.
			NotificationUtil.showNotification(context, intent.getStringExtra(KEY_MESSAGE), intent.getIntExtra(KEY_TITLE, 0));
		}
	}

	// One PendingIntent per id: the id is the intent's data, so intents of distinct ids differ.
	private static PendingIntent alarmIntent(Context con, String id, String message, int title) {
		Intent intent = new Intent(con, LocalPushUtil.class);
		intent.setAction(Config.ACTION_PUSH_ALARM);
		intent.setData(Uri.fromParts("push", id, null));
		intent.putExtra(KEY_MESSAGE, message);
		intent.putExtra(KEY_TITLE, title);
		// Every id shares request code 0, so only the data keeps them apart. FLAG_UPDATE_CURRENT
		// puts the new message and title into an id's existing PendingIntent.
		return PendingIntent.getBroadcast(con, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static SharedPreferences getPrefs(Context con) {
		return con.getSharedPreferences(Config.SP_NAME, Context.MODE_PRIVATE);
	}
}
