package com.veltevio.flplatform.util;

import android.os.Bundle;

import com.veltevio.flplatform.jnihelper.Config;
import com.veltevio.flplatform.jnihelper.FlamingoUtilHelper;

/**
 * Short toasts from any thread.
 */
public class ToastGlobeUtil {

	public static final String KEY_TEXT = "text";

	/**
	 * Shows the text in a short Toast, on the main thread.
	 */
	public static void toastString(String text) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TEXT, text);
		// Goes through the main-thread Handler, so it works from the GL thread.
		// FlamingoUtilHelper.init must have run first.
		FlamingoUtilHelper.invokeMainThreadMethod(Config.MSG_TOAST, bundle);
	}
}
