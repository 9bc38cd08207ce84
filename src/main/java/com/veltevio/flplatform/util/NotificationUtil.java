/*
 * Posts a status-bar notification showing the given message under the app's label; tapping it
 * opens a fixed activity in the app's own package.
 */
package com.veltevio.flplatform.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class NotificationUtil {
	public static void showNotification(Context con, String msgContent, int alarmId) {
		NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = new Notification(AfkUtil.getResourceId(con, "afk", "drawable"), msgContent,
				System.currentTimeMillis());
		// Auto-cancel removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(con.getApplicationInfo().packageName, "com.veltevio.afk.FanRen"));
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
		// update it in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(con, con.getApplicationInfo().loadLabel(con.getPackageManager()), msgContent, pendingIntent);
		// Reusing an alarmId replaces the earlier notification with that id instead of adding
		// another.
		notificationManager.notify(alarmId, notification); 
	}
}
