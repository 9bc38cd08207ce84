/*
 * Holds process-wide settings for the platform layer. A few public static strings (AGENT_CODE,
 * SUB_AGENT_CODE, PLATFORM and the app keys) are mutable and meant to be filled in at runtime, for
 * example by UserSystem.onSetAgentConfig. Everything else is a final constant: message codes,
 * script and voice event names, payment and share type codes, and storage and database names.
 * Because the final Strings built from expressions are computed once, when the class is first
 * loaded, they keep whatever the other fields held at that moment.
 */
package com.veltevio.flplatform.jnihelper;

import com.veltevio.flplatform.util.StorageUtil;

public class Config {


	/**
	 * Empty until a channel assigns it; JNIProxy_getAgentConfig reads the current value each time
	 * it is called.
	 */
	public static String AGENT_CODE = "";
	public static String SUB_AGENT_CODE = "";
	public static String PLATFORM = "";
	
	public static String CRITTERCISM_APP_ID = "YOUR_CRITTERCISM_APP_ID";
	public static String IFLY_APP_ID = "YOUR_IFLY_APP_ID";

	public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	public static String WECHAT_APP_KEY = "YOUR_WECHAT_APP_KEY";
	public static String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
	public static String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	/**
	 * Evaluated once at class initialisation, while AGENT_CODE still holds its initial empty
	 * string. Later assignments to AGENT_CODE do not change this action, so it stays
	 * "com.veltevio.afk..ACTION_PUSH_ALARM".
	 */
	public static final String ACTION_PUSH_ALARM = "com.veltevio.afk." + AGENT_CODE + ".ACTION_PUSH_ALARM";

	public static final String SP_NAME = "SP_LOCAL_PUSH_ALARM";

	/**
	 * Read from StorageUtil.getSDCardRoot() once, during class initialisation, so loading Config
	 * triggers that call and the path never follows later storage changes.
	 */
	public static final String VIDEO_TEMP_SDCARD_FILE_DIR = StorageUtil.getSDCardRoot(); 
	public static final String VIDEO_TEMP_SDCARD_FILE_NAME = "openning.mp4";
	
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "Information.db";
	
	/**
	 * Negative codes mean no carrier could be used (no SIM or undefined); positive codes select a
	 * carrier.
	 */
	public static final int PAYMENT_NO_SIM = -1;
	public static final int PAYMENT_UNDEFINED = -2;
	public static final int PAYMENT_CMCC = 1;
	public static final int PAYMENT_CHINANET = 2;
	public static final int PAYMENT_UNICOM = 3;
	

	public static final int SHARE_TYPE_WEIBO = 1;
	public static final int SHARE_TYPE_WEIXIN = 2;
	
	/**
	 * Message codes sit ten apart, so each one must stay unique among the messages a handler
	 * switches on.
	 */
	public static final int MSG_START = 100;
	public static final int MSG_OPEN_URL = 110; 
	public static final int MSG_INIT_WEBVIEW = 120;
	public static final int MSG_SET_FRAME_WEBVIEW = 130; 
	public static final int MSG_SHOW_WEBVIEW = 140;
	public static final int MSG_CLOSE_WEBVIEW = 150; 
	public static final int MSG_PLAY_VIDEO = 160; 
	public static final int MSG_SHARE = 170;
	public static final int MSG_DIALOG_EXIT = 180;
	public static final int MSG_CONFIRM_EXIT = 190;
	public static final int MSG_TOAST = 200;

	/**
	 * Voice codes come in pairs, where each "end" code is its "start" code plus one: 300/301 for
	 * recording and 310/311 for playback.
	 */
	public static final int MSG_VOICE_RECORD = 300;
	public static final int MSG_VOICE_RECORD_END = 301;
	public static final int MSG_VOICE_PLAY = 310;
	public static final int MSG_VOICE_PLAY_END = 311;


	/**
	 * Event names share the "_FLPlatform" suffix; changing one alters the exact string any
	 * receiver must match.
	 */
	public static final String LUA_EVENT_APP_ON_ACTIVITY_CREATE = "onActivityCreate_FLPlatform";
	public static final String LUA_EVENT_APP_ON_ACTIVITY_START = "onActivityStart_FLPlatform";
	public static final String LUA_EVENT_APP_ON_ACTIVITY_RESUME = "onActivityResume_FLPlatform";
	public static final String LUA_EVENT_APP_ON_ACTIVITY_PAUSE = "onActivityPause_FLPlatform";
	public static final String LUA_EVENT_APP_ON_ACTIVITY_STOP = "onActivityStop_FLPlatform";
	public static final String LUA_EVENT_APP_ON_ACTIVITY_DESTORY = "onActivityDestory_FLPlatform";
	public static final String LUA_EVENT_ACTION_OPEN_URL = "applicationDidHandleOpenURL_FLPlatform";

	public static final String VOICE_EVENT_RESULT = "onResult";
	public static final String VOICE_EVENT_BEGIN_OF_SPEECH = "onBeginOfSpeech";
	public static final String VOICE_EVENT_ERROR = "onError";
	public static final String VOICE_EVENT_VOLUME_CHANGED = "onVolumeChanged";
	public static final String VOICE_EVENT_END_OF_SPEECH = "onEndOfSpeech";
	public static final String VOICE_EVENT_PLAY_ERROR = "onPlayError";
	public static final String VOICE_EVENT_PLAY_DONE = "onPlayDone";
	

}
