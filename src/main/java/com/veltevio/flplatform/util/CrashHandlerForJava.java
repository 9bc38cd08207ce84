package com.veltevio.flplatform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Crash helpers: device details and a delayed kill of the process.
 */
public class CrashHandlerForJava {

	/** Time left for the Java and native stack traces to be written before the process dies. */
	public static final long KILL_DELAY_MILLIS = 1000;

	private static CrashHandlerForJava sInstance = null;

	/**
	 * Synchronized, so two threads can never create two instances.
	 */
	public static synchronized CrashHandlerForJava getInstance() {
		if (sInstance == null) {
			sInstance = new CrashHandlerForJava();
		}
		return sInstance;
	}

	/**
	 * The app's versionName and versionCode, and every field of Build under its own name.
	 */
	public static Properties collectCrashDeviceInfo(Context con) {
		Properties prop = new Properties();
		try {
			PackageInfo pi = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
			// String.valueOf is used because Properties rejects null values; a null versionName is
			// stored as "null".
			prop.put("versionName", String.valueOf(pi.versionName));
			prop.put("versionCode", String.valueOf(pi.versionCode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every declared field, private ones included, hence setAccessible. A field that still
		// cannot be read is logged and skipped.
		for (Field field : Build.class.getDeclaredFields()) {
			try {
				field.setAccessible(true);
				prop.put(field.getName(), String.valueOf(field.get(null)));
			} catch (Exception e) {
				LogUtil.logE("collectCrashDeviceInfo: " + field.getName() + " " + e);
			}
		}
		return prop;
	}

	/**
	 * Kills this process after KILL_DELAY_MILLIS, on a thread of its own.
	 */
	public void delayToKill() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupted sleep still kills the process, only sooner.
					Thread.sleep(KILL_DELAY_MILLIS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Process.killProcess(Process.myPid());
			}
		}).start();
	}
}
