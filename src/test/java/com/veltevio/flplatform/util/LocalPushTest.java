/*
 * Drives local push through JNIDelegateProxy and checks the result with Robolectric's AlarmManager
 * and NotificationManager shadows. A push is expected to become an RTC_WAKEUP alarm set the given
 * number of seconds ahead. Once its PendingIntent is sent, it posts a notification under the push
 * id, with the message as its text and an intent for FanRen. A reused id replaces its alarm, and
 * removeAll cancels them all.
 */
package com.veltevio.flplatform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.veltevio.afk.FanRen;
import com.veltevio.afk.GameTest;
import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class LocalPushTest extends GameTest {

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void pushIsScheduledThenShownAsNotification() throws Exception {
		long now = System.currentTimeMillis();
		JNIDelegateProxy.JNIProxy_startLocalPushService("daily", "Come back", 60, 1);
		ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// 60 seconds become 60000 ms, and the 5000 ms margin covers the time between reading now
		// and scheduling the alarm.
		assertTrue(Math.abs(alarm.triggerAtTime - now - 60000) < 5000);

		alarm.operation.send();
		idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 1 is the push id passed above, so the notification id is expected to equal it.
		Notification notification = shadowOf(nm).getNotification(1);
		assertEquals("Come back", shadowOf(notification).getContentText().toString());
		assertEquals("AFK", shadowOf(notification).getContentTitle().toString());
		assertEquals(FanRen.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void sameIdReplacesAlarmAndRemoveAllCancelsThem() {
		long now = System.currentTimeMillis();
		JNIDelegateProxy.JNIProxy_startLocalPushService("daily", "Come back", 60, 1);
		JNIDelegateProxy.JNIProxy_startLocalPushService("weekly", "Boss is back", 120, 2);
		// This reuses id 1 with 30 s, so the count stays 2 and index 0 must now trigger near now
		// plus 30000 ms.
		JNIDelegateProxy.JNIProxy_startLocalPushService("daily", "Come back soon", 30, 1);
		assertEquals(2, alarms().size());
		assertTrue(Math.abs(alarms().get(0).triggerAtTime - now - 30000) < 5000);

		JNIDelegateProxy.JNIProxy_removeAllLocalPush();
		assertEquals(0, alarms().size());
	}
}
