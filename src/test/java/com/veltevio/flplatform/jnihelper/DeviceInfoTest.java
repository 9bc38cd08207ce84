/*
 * Checks JNIDelegateProxy's device calls against Robolectric shadows: app version and package, a
 * stable udid, the Build field list, network type, external storage, the maps copy and memory
 * string, the delayed kill after a native crash, and keyboard code mapping.
 */
package com.veltevio.flplatform.jnihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.veltevio.afk.GameTest;
import com.veltevio.flplatform.util.CrashHandlerForJava;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

public class DeviceInfoTest extends GameTest {

	@Test
	public void appInfoComesFromManifestAndUdidStays() {
		assertEquals("1.3.0", JNIDelegateProxy.JNIProxy_getVersion());
		assertEquals("com.veltevio.afk.check", JNIDelegateProxy.JNIProxy_getPackageName());
		String udid = JNIDelegateProxy.JNIProxy_getUdid();
		assertFalse(udid.isEmpty());
		// A second call must give the same udid as the first.
		assertEquals(udid, JNIDelegateProxy.JNIProxy_getUdid());
	}

	@Test
	public void deviceDetailInfoListsBuildFields() {
		String info = JNIDelegateProxy.JNIProxy_getDeviceDetailInfo();
		// Wrapping the list in commas lets MODEL match as one whole name:value entry, whether it
		// is first, last or in the middle.
		assertTrue(info, ("," + info + ",").contains(",MODEL:" + Build.MODEL + ","));
		// Entries are joined by commas with no trailing separator.
		assertFalse(info.endsWith(","));
	}

	@Test
	public void netWorkStatusFollowsConnection() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Wi-Fi gives 1, mobile gives 2 and no network gives 0, the same values as HTTPMethod's
		// NETWORK_ constants.
		assertEquals(1, JNIDelegateProxy.JNIProxy_getNetWorkStatus());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, JNIDelegateProxy.JNIProxy_getNetWorkStatus());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, JNIDelegateProxy.JNIProxy_getNetWorkStatus());
	}

	@Test
	public void externalStorageFollowsMountState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(JNIDelegateProxy.JNIProxy_hasExternalStorage());
		assertTrue(JNIDelegateProxy.JNIProxy_getExternalStoragePath().endsWith("/"));
		// Free space is a decimal string of bytes, above 0 while mounted; once removed it is "0".
		assertTrue(Long.parseLong(JNIDelegateProxy.JNIProxy_getExternalStorageSpace()) > 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(JNIDelegateProxy.JNIProxy_hasExternalStorage());
		assertEquals("0", JNIDelegateProxy.JNIProxy_getExternalStorageSpace());
	}

	@Test
	public void diagnosticsCopyMapsAndReportMemory() throws Exception {
		// Makes Process.myPid() return this JVM's real pid, so the process named matches a real
		// /proc entry.
		ShadowProcess.setPid((int) ProcessHandle.current().pid());
		File copy = new File(activity.getCacheDir(), "maps copy.txt");
		int openFiles = new File("/proc/self/fd").list().length;
		JNIDelegateProxy.JNIProxy_cpProcMaps(copy.getPath());
		// The same count of open descriptors afterwards shows the copy closed every file it
		// opened.
		assertEquals(openFiles, new File("/proc/self/fd").list().length);
		// A maps line begins with a hex start-end address range and a space.
		assertTrue(Files.readAllLines(copy.toPath()).get(0).matches("[0-9a-f]+-[0-9a-f]+ .*"));
		// The memory string has the VmRSS form, such as "51234 kB".
		assertTrue(JNIDelegateProxy.JNIProxy_getRssString().matches("\\d+ kB"));
	}

	@Test
	public void nativeCrashKillsProcessAfterDelay() throws Exception {
		long start = System.currentTimeMillis();
		JNIDelegateProxy.JNIProxy_onNativeCrashed();
		// The kill is not immediate; it comes from the delayed thread.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// Polls every 50 ms for up to 5 s until the shadow records the kill.
		while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() - start < 5000) {
			Thread.sleep(50);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// At least KILL_DELAY_MILLIS must pass between the crash call and the kill.
		assertTrue(System.currentTimeMillis() - start >= CrashHandlerForJava.KILL_DELAY_MILLIS);
	}

	@Test
	public void keyboardCodesMapToInputSettings() {
		Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
		// Code 1 maps to a number field and code 7 to multi-line text; IME code 1 maps to the done
		// action.
		JNIDelegateProxy.JNIProxy_setInputType(1);
		assertEquals(InputType.TYPE_CLASS_NUMBER, view.keyBoardInputType);
		JNIDelegateProxy.JNIProxy_setInputType(7);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, view.keyBoardInputType);
		JNIDelegateProxy.JNIProxy_setImeOptions(1);
		assertEquals(EditorInfo.IME_ACTION_DONE, view.keyBoardImeOptions);
	}
}
