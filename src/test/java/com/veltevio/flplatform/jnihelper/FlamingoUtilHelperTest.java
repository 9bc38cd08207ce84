/*
 * Drives each screen-touching FlamingoUtilHelper call through JNIDelegateProxy, runs the main
 * looper with idle so the queued messages are handled, and then checks the views, started intents,
 * orientation and script callbacks they leave behind.
 */
package com.veltevio.flplatform.jnihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.veltevio.afk.GameTest;
import com.veltevio.afk.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FlamingoUtilHelperTest extends GameTest {

	/**
	 * The same temp file that playVideo copies each asset into.
	 */
	private static final File VIDEO_COPY = new File(Config.VIDEO_TEMP_SDCARD_FILE_DIR + Config.VIDEO_TEMP_SDCARD_FILE_NAME);

	@Test
	public void openURLStartsBrowser() {
		JNIDelegateProxy.JNIProxy_openURL("https://example.com/news");
		// openURL only queues a message, so nothing starts until idle runs it.
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/news"), intent.getData());
	}

	@Test
	public void webViewOpensAtFrameClosesAndReopens() {
		JNIDelegateProxy.JNIProxy_initWebView();
		// Three messages are queued before one idle, and they run in send order, so the frame and
		// URL apply to the view that init creates.
		JNIDelegateProxy.JNIProxy_setFrame(10, 20, 300, 200);
		JNIDelegateProxy.JNIProxy_openURLByWebView("https://example.com/a");
		idle();
		WebView webView = activity.findViewById(R.id.webView);
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
		// The float arguments 10, 20, 300 and 200 come back as int margins and size.
		assertEquals(Arrays.asList(10, 20, 300, 200), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));

		JNIDelegateProxy.JNIProxy_closeWebView();
		idle();
		// Close only hides the view; the second open below reuses the same view with the new URL.
		assertEquals(View.GONE, webView.getVisibility());
		JNIDelegateProxy.JNIProxy_openURLByWebView("https://example.com/b");
		idle();
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void videoPlaysCopiedAssetAndFinishesOnce() {
		// Deleting the copy first means the length check can only pass on a fresh copy.
		VIDEO_COPY.delete();
		JNIDelegateProxy.JNIProxy_playVideo("assets/video/opening.mp4", false, true);
		idle();
		VideoView videoView = activity.findViewById(R.id.videoView);
		// The copied file must match the asset's full 24 bytes.
		assertEquals(24, VIDEO_COPY.length());
		assertEquals(VIDEO_COPY.getAbsolutePath(), shadowOf(videoView).getVideoPath());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		// With canSkip false, a tap is consumed but the view stays and no callback is sent.
		tap(videoView);
		assertNotNull(videoView.getParent());
		assertFalse(nativeCalls().contains("didVideoPlayFinish()"));

		shadowOf(videoView).getOnCompletionListener().onCompletion(null);
		// The second completion finds the view already removed, so only one didVideoPlayFinish is
		// recorded.
		shadowOf(videoView).getOnCompletionListener().onCompletion(null);
		idle();
		assertNull(activity.findViewById(R.id.videoView));
		assertEquals(1, Collections.frequency(nativeCalls(), "didVideoPlayFinish()"));
	}

	@Test
	public void videoSkipsOnTapWhenAllowedAndFinishesWithoutAsset() {
		// canSkip true and isLandscape false, so the orientation becomes portrait.
		JNIDelegateProxy.JNIProxy_playVideo("video/opening.mp4", true, false);
		idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		tap(activity.findViewById(R.id.videoView));
		// A tap with canSkip true removes the view at once.
		assertNull(activity.findViewById(R.id.videoView));
		// A missing asset fails the copy, adds no view, and still sends the finish callback.
		JNIDelegateProxy.JNIProxy_playVideo("video/missing.mp4", true, false);
		idle();
		// Exactly two callbacks: one for the skip and one for the failed copy.
		assertEquals(Arrays.asList("didVideoPlayFinish()", "didVideoPlayFinish()"), nativeCalls());
	}

	@Test
	public void shareGoesToTypeAppOrReportsFailure() throws Exception {
		File image = new File(activity.getCacheDir(), "shot.png");
		assertTrue(image.createNewFile());
		// Registers an app for a Weibo image share, so resolveActivity finds a match for the first
		// call.
		Intent weibo = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").setType("image/*");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.sina.weibo";
		info.activityInfo.name = "com.sina.weibo.ShareActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(weibo, info);

		JNIDelegateProxy.JNIProxy_share(Config.SHARE_TYPE_WEIBO, "Come and play", image.getPath());
		idle();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", sent.getPackage());
		assertEquals("Come and play", sent.getStringExtra(Intent.EXTRA_TEXT));
		// The existing file makes the share an image with the file's Uri as its stream.
		assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		// An empty file name shares text only, and with no Weixin app registered nothing starts
		// and -1 is reported.
		JNIDelegateProxy.JNIProxy_share(Config.SHARE_TYPE_WEIXIN, "Come and play", "");
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The results reach the script in call order: 0 for the started share, then -1.
		assertEquals(Arrays.asList("didShareFinish(0)", "didShareFinish(-1)"), nativeCalls());
	}

	@Test
	public void clipboardAndIdleSleepReadBackWhatIsSet() {
		// The clipboard starts empty, which reads back as "" rather than null.
		assertEquals("", JNIDelegateProxy.JNIProxy_getClipBoardData());
		JNIDelegateProxy.JNIProxy_setClipBoardData("invite 42");
		assertEquals("invite 42", JNIDelegateProxy.JNIProxy_getClipBoardData());

		JNIDelegateProxy.JNIProxy_setIdledSleep(false);
		// Keeping the screen on means isIdledSleep is false and FLAG_KEEP_SCREEN_ON is set on the
		// window.
		assertFalse(JNIDelegateProxy.JNIProxy_isIdledSleep());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		JNIDelegateProxy.JNIProxy_setIdledSleep(true);
		assertTrue(JNIDelegateProxy.JNIProxy_isIdledSleep());
	}

	private static void tap(View view) {
		// One ACTION_DOWN at (1, 1) reaches the view's touch listener; idle then runs any queued
		// work.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}
}
