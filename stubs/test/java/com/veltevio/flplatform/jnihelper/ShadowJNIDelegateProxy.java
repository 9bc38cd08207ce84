/*
 * Replaces each listed native method under Robolectric with a recorder, so no native code runs;
 * arguments are joined with ", " and calls keeps every call in order.
 */
package com.veltevio.flplatform.jnihelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side (C++ and Lua) behind JNIDelegateProxy's native methods:
 * prints each call as "native NAME(ARGS)" and keeps it in calls, for tests to read and clear.
 */
@Implements(JNIDelegateProxy.class)
public class ShadowJNIDelegateProxy {

	public static final List<String> calls = new ArrayList<>();

	private static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			call.append(i == 0 ? "" : ", ").append(args[i]);
		}
		String text = call.append(')').toString();
		System.out.println("native " + text);
		calls.add(text);
	}

	@Implementation
	protected static void didVideoPlayFinish() {
		record("didVideoPlayFinish");
	}

	@Implementation
	protected static void voiceEventDispatch(String eventData) {
		record("voiceEventDispatch", eventData);
	}

	@Implementation
	protected static void didShareFinish(int result) {
		record("didShareFinish", result);
	}

	@Implementation
	protected static void confirmExitGame() {
		record("confirmExitGame");
	}

	@Implementation
	protected static void sendErrorMsg(String errorType) {
		record("sendErrorMsg", errorType);
	}

	@Implementation
	protected static void luaEventDispatch(String eventName) {
		record("luaEventDispatch", eventName);
	}

	@Implementation
	protected static void loginCallback(String result) {
		record("loginCallback", result);
	}

	@Implementation
	protected static void logoutCallback(String result) {
		record("logoutCallback", result);
	}

	@Implementation
	protected static void purchaseCallback(String result) {
		record("purchaseCallback", result);
	}
}
