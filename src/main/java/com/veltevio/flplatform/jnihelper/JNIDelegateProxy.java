/*
 * Gives the game scripts a flat set of static entry points into the Android side. Most methods
 * forward at once to one helper: FlamingoUtilHelper for URLs, the web view, video, sharing,
 * clipboard, idle sleep and exit; UserSystemManager for login, purchase and the user center;
 * StorageUtil, LocalPushUtil, HTTPMethod and OpenUDID_manager for device and storage queries.
 * Several of them read Cocos2dxActivity.sContext, so they depend on the activity having set that
 * context first. The native methods run the other way, letting Java report results such as login,
 * purchase or video completion back to native code. The keyboard setters write into the shared
 * Cocos2dxGLSurfaceView instance instead of returning a value.
 */
package com.veltevio.flplatform.jnihelper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.veltevio.flplatform.usersystem.UserSystemManager;
import com.veltevio.flplatform.util.CrashHandlerForJava;
import com.veltevio.flplatform.util.HTTPMethod;
import com.veltevio.flplatform.util.InfoService;
import com.veltevio.flplatform.util.LocalPushUtil;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.StorageUtil;
import com.veltevio.flplatform.util.external.OpenUDID_manager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JNIProxy_被lua脚本调用
 */
public class JNIDelegateProxy {

	static long lastTimeMills = 0L;
	static long lastSysMills; 

	public static String JNIProxy_getPackageName() {
		LogUtil.log("===Java===JNIProxy_getPackageName");
		return Cocos2dxHelper.getCocos2dxPackageName();
	}

	public static void JNIProxy_openURL(final String url) {
		FlamingoUtilHelper.JNI_openURL(url);
	}

	public static String JNIProxy_getMacAddress() {
		return FlamingoUtilHelper.JNI_getMacAddress();
	}

	/**
	 * Reads versionName from the package manager for the running package. Any failure, such as a
	 * missing context or an unknown package name, is printed and the method returns "1".
	 */
	public static String JNIProxy_getVersion() {
		String version;
		try {
			PackageManager pm = Cocos2dxActivity.sContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(Cocos2dxActivity.sContext.getPackageName(), 0);
			version = pi.versionName;
			LogUtil.log("JNIProxy_getVersion version="+version);
		} catch (Exception e) {
			e.printStackTrace();
			version = "1";
		}
		return version;
	}

	public static String JNIProxy_getUdid() {
		return OpenUDID_manager.getOpenUDID();
	}

	public static boolean JNIProxy_getIsEmulator() {
		return Cocos2dxActivity.isAndroidEmulator();
	}

	public static String JNIProxy_getUid() {
		// Concatenating with "" converts whatever getUid returns into its string form, for example
		// 1234 becomes "1234".
		return Cocos2dxHelper.getUid() + "";
	}

	public static String JNIProxy_getDeviceModel(){
		return Build.MODEL;
	}

	public static boolean JNIProxy_hasExternalStorage(){
		return StorageUtil.hasExternalStorage();
	}

	public static String JNIProxy_getExternalStoragePath(){
		return StorageUtil.getSDCardRoot();
	}

	public static String JNIProxy_getExternalStorageSpace(){
		return StorageUtil.getSDCardSpace();
	}

	public static int JNIProxy_getNetWorkStatus() {
		return HTTPMethod.networkType(Cocos2dxActivity.sContext);
	}


	/**
	 * Arguments are logged and then passed to LocalPushUtil unchanged; title is an int here, not
	 * text.
	 */
	public static void JNIProxy_startLocalPushService(String id, String message, int timer, int title){
		LogUtil.log("===Java===startLocalPushService :" + id + " , " + message + " , " + timer + " , " + title);
		LocalPushUtil.setAlarm(Cocos2dxActivity.sContext, id, message, timer, title);
}

	public static void JNIProxy_setRemotePushEnable(boolean enable){
		LogUtil.log("===Java===JNIProxy_setRemotePushEnable: "+Boolean.toString(enable));

	}

	public static void JNIProxy_removeAllLocalPush(){
		LogUtil.log("===Java===JNIProxy_removeAllLocalPush ");
		LocalPushUtil.removeAllAlarm(Cocos2dxActivity.sContext);
	}
	
	public static void JNIProxy_initWebView(){
		LogUtil.log("===Java===JNIProxy_initWebView");
		FlamingoUtilHelper.JNI_initWebView();
	}
	
	public static void JNIProxy_setFrame(float x, float y, float w, float h){
		LogUtil.log("===Java===JNIProxy_setFrame");
		FlamingoUtilHelper.JNI_setFrame(x, y, w, h);
	}

	public static void JNIProxy_openURLByWebView(String url){
		LogUtil.log("===Java===JNIProxy_openURLByWebView :" + url);
		FlamingoUtilHelper.JNI_openURLByWebView(url);
	}

	public static void JNIProxy_closeWebView(){
		LogUtil.log("===Java===JNIProxy_closeWebView");
		FlamingoUtilHelper.JNI_closeWebView();
	}

	public static void JNIProxy_voiceRecord(String filePath){
	}

	public static void JNIProxy_setRecordParam(final String param){
	}

	public static void JNIProxy_voiceRecordEnd(){
	}

	public static void JNIProxy_voicePlay(String filePath){
	}

	public static void JNIProxy_voicePlayEnd(){
	}

	/**
	 * replaceAll treats "assets/" as a regex and removes every occurrence, so
	 * "assets/video/intro.mp4" becomes "video/intro.mp4". A null filePath throws before anything
	 * is logged.
	 */
	public static void JNIProxy_playVideo(String filePath, boolean canSkip, boolean isLandscape){
		String file = filePath.replaceAll("assets/", "");
		LogUtil.log("===Java===JNIProxy_playVideo :" + file+",skipEnabled=" + Boolean.toString(canSkip) + ",orientationLand=" + Boolean.toString(isLandscape));
		FlamingoUtilHelper.JNI_playVideo(file, canSkip, isLandscape);
	}

	public static void JNIProxy_share(int type, String summary, String fileName){
		LogUtil.log("===Java===JNIProxy_share");
		FlamingoUtilHelper.JNI_share(type, summary, fileName);
	}

	/**
	 * Builds a three-key JSON object from the current Config values, for example
	 * {"platform":"","agentCode":"check","subAgentCode":""} once the channel has set AGENT_CODE.
	 * If put throws, the exception is printed and whatever keys were added so far are still
	 * returned.
	 */
	public static String JNIProxy_getAgentConfig() {
		LogUtil.log("===Java===JNIProxy_getAgentConfig");

		JSONObject agentConfigObject = new JSONObject();
		try {
			agentConfigObject.put("platform", Config.PLATFORM);
			agentConfigObject.put("agentCode", Config.AGENT_CODE);
			agentConfigObject.put("subAgentCode", Config.SUB_AGENT_CODE);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LogUtil.log("生成的json串为:"+agentConfigObject.toString());


		return agentConfigObject.toString();
	}

	public static void JNIProxy_goLogin(){
		UserSystemManager.goLogin();
	}

	public static void JNIProxy_goSwitchUser(){
		UserSystemManager.goSwitchUser();
	}

	public static void JNIProxy_goPurchase(String info){
		UserSystemManager.goPurchase(info);
	}

	public static boolean JNIProxy_isAnySDK(){
		return UserSystemManager.isAnySDK();
	}

	public static void JNIProxy_exitGame(){
		FlamingoUtilHelper.JNI_exitGame();
	}

	public static void JNIProxy_openUserCenter(){
		UserSystemManager.openUserCenter();
	}

	public static boolean JNIProxy_hasUserCenter(){
		return UserSystemManager.hasUserCenter();
	}

	public static void JNIProxy_extraApi(String extraMessage){
		UserSystemManager.extraAPI(extraMessage);
	}

	public static void JNIProxy_update(String url){
		UserSystemManager.update(url);
	}

	/**
	 * These native methods are implemented in the loaded native library. Java calls them to hand
	 * events and results back to the native and script side.
	 */
	public native static void didVideoPlayFinish();
	public native static void voiceEventDispatch(String eventData);

	public native static void didShareFinish(int result);
	public native static void confirmExitGame();
	public native static void sendErrorMsg(String errorType);
	public native static void luaEventDispatch(String eventName);

	public native static void loginCallback(String result);
	public native static void logoutCallback(String result);
	public native static void purchaseCallback(String result);

	/**
	 * Returns the shared string held in InfoService as it is at call time, without copying or
	 * refreshing it.
	 */
	public static String JNIProxy_getRssString() {
		return InfoService._rssString;
	}

	public static boolean JNIProxy_isIdledSleep() {
		return FlamingoUtilHelper.JNI_isIdledSleep();
	}

	public static void JNIProxy_setIdledSleep(boolean idledSleep) {
		FlamingoUtilHelper.JNI_setIdledSleep(idledSleep);
	}

	/**
	 * Produces "NAME:value" pairs separated by commas, one for each field that Build declares,
	 * such as "MODEL:x,BRAND:y". Each value is looked up by field name in the crash handler's
	 * Properties, not read from the field itself, so a name with no matching entry prints as
	 * "null".
	 */
	public static String JNIProxy_getDeviceDetailInfo(){
		Properties prop = CrashHandlerForJava.collectCrashDeviceInfo(Cocos2dxActivity.sContext);
		StringBuilder sb = new StringBuilder(256);
		Field[] fields = Build.class.getDeclaredFields();
		for ( Field field : fields ) {
			try {
				field.setAccessible(true);
				sb.append(field.getName() + ":" + prop.get(field.getName()) + ",");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Removes the trailing comma left by the last append.
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	public static void JNIProxy_setClipBoardData(String content) {
		FlamingoUtilHelper.JNI_setClipBoardData(content);
	}

	public static String JNIProxy_getClipBoardData() {
		return FlamingoUtilHelper.JNI_getClipBoardData();
	}

	public static int JNIProxy_getPid() {
		int pid = android.os.Process.myPid();
		LogUtil.log("JNIProxy_getPid pid="+pid);
		return pid;
	}

	/**
	 * Copies this process's memory map file from /proc/<pid>/maps to newPath by running cp with
	 * -f, so an existing file at newPath is overwritten.
	 */
	public static void JNIProxy_cpProcMaps(String newPath) {

		LogUtil.log("JNIProxy_cpProcMaps filePath="+newPath);
		try {
			// pass arguments separately so the path is never split or interpreted
			Process process = Runtime.getRuntime().exec(new String[] { "cp", "-f", "/proc/" + JNIProxy_getPid() + "/maps", newPath });
			// Blocks until cp exits and only then closes the three pipe streams. An IOException or
			// interruption is printed and swallowed, so the caller gets no sign that the copy
			// failed.
			process.waitFor();
			process.getOutputStream().close();
			process.getInputStream().close();
			process.getErrorStream().close();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps a script-side code to Android input flags: 0 gives multi-line text, 1 numbers only, 2
	 * text with capital letters, and any other value falls back to multi-line text like 0.
	 */
	public static void JNIProxy_setInputType(int inputType) {
		int aInputType;
		switch (inputType) {
			case 0:
				aInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				break;
			case 1:
				aInputType = InputType.TYPE_CLASS_NUMBER;
				break;
			case 2:
				aInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				break;
			default:
				aInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				break;

		}
		Cocos2dxGLSurfaceView.getInstance().keyBoardInputType = aInputType;
	}

	/**
	 * Maps a code to an editor action: 1 gives Done, 2 gives Next, and 0 or any other value gives
	 * IME_NULL.
	 */
	public static void JNIProxy_setImeOptions(int imeOptions) {
		int aImeOptions;
		switch (imeOptions) {
			case 0:
				aImeOptions = EditorInfo.IME_NULL;
				break;
			case 1:
				aImeOptions = EditorInfo.IME_ACTION_DONE;
				break;
			case 2:
				aImeOptions = EditorInfo.IME_ACTION_NEXT;
				break;
			default:
				aImeOptions = EditorInfo.IME_NULL;
				break;
		}

		Cocos2dxGLSurfaceView.getInstance().keyBoardImeOptions = aImeOptions;
	}

	/**
	 * 为统计出可能存在的native崩溃信息,在警告java层message消息队列终止
	 * 杀死进程
	 */
	public static void JNIProxy_onNativeCrashed() {
		LogUtil.log("JNIProxy_onNativeCrashed");
		// The exception is created but never thrown; it exists only so that the current Java stack
		// is printed before the crash handler schedules the process kill.
		RuntimeException e = new RuntimeException("crashed here (native trace should follow after the Java trace");
		e.printStackTrace();
		CrashHandlerForJava.getInstance().delayToKill();
	}


}
