package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: only the members that the project calls.
 * Its content is a FrameLayout holding the game's GL view, so the platform can lay views over it.
 */
public class Cocos2dxActivity extends Activity {

	public static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(new Cocos2dxGLSurfaceView(this));
		setContentView(frameLayout);
	}

	public static boolean isAndroidEmulator() {
		return Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.startsWith("generic")
				|| Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
	}
}
