package com.veltevio.flplatform.util.external;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Stand-in for the OpenUDID library: the device's id, made once (from ANDROID_ID where there is
 * one, else random) and kept in SharedPreferences, so it is the same after a restart.
 */
public class OpenUDID_manager {

	private static final String PREFS_NAME = "openudid_prefs";
	private static final String KEY_UDID = "openudid";

	public static synchronized String getOpenUDID() {
		SharedPreferences prefs = Cocos2dxActivity.sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String udid = prefs.getString(KEY_UDID, null);
		if (udid == null) {
			udid = Settings.Secure.getString(Cocos2dxActivity.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (udid == null || udid.isEmpty()) {
				udid = UUID.randomUUID().toString();
			}
			prefs.edit().putString(KEY_UDID, udid).apply();
		}
		return udid;
	}
}
