/*
 * Logs under one tag: debug lines only while isDebug is true, error lines always.
 */
package com.veltevio.flplatform.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "FLPlatform";

	public static boolean isDebug = false;

	public static void log(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
