package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: only the members that the project calls.
 * It has no GL thread, so runOnGLThread posts to the main thread.
 */
public class Cocos2dxHelper {

	public static String getCocos2dxPackageName() {
		return Cocos2dxActivity.sContext.getPackageName();
	}

	public static int getUid() {
		return Process.myUid();
	}

	public static void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
