/*
 * Starts the game's platform side in a fixed order: the helper gets this activity first, then the
 * channel's user system is loaded, then the memory reader starts, and only then is the create
 * event queued for the script. Each later life-cycle step queues its own event, each one run on
 * the GL thread. The back key goes to the user system's exit rather than to the default handling.
 */
package com.veltevio.afk;

import android.os.Bundle;
import android.view.KeyEvent;

import com.veltevio.flplatform.jnihelper.Config;
import com.veltevio.flplatform.jnihelper.FlamingoUtilHelper;
import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;
import com.veltevio.flplatform.usersystem.UserSystemManager;
import com.veltevio.flplatform.util.InfoService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The game's activity: sets up the platform and the channel's user system, and hands its
 * life-cycle to the script as Config.LUA_EVENT_APP_ON_ACTIVITY_* events.
 */
public class FanRen extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlamingoUtilHelper.init(this);
		// A failing load is printed and startup goes on without it, so the service and the create
		// event still follow.
		try {
			UserSystemManager.sharedInstance().load(this, BuildConfig.DEBUG);
		} catch (Exception e) {
			e.printStackTrace();
		}
		InfoService.startService();
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_CREATE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_START);
	}

	@Override
	protected void onResume() {
		super.onResume();
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_RESUME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_PAUSE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_STOP);
	}

	@Override
	protected void onDestroy() {
		// The destroy event is queued before super.onDestroy, while the activity is still alive.
		dispatchLuaEvent(Config.LUA_EVENT_APP_ON_ACTIVITY_DESTORY);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the activity never handles it itself; the test shows
		// this path ending in an exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UserSystemManager.exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private static void dispatchLuaEvent(final String eventName) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JNIDelegateProxy.luaEventDispatch(eventName);
			}
		});
	}
}
