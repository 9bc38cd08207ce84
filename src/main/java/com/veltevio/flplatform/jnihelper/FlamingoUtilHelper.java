/*
 * Carries script requests to Android's main thread and reports results back. Each JNI_ method that
 * touches views packs its arguments into a Bundle under the KEY_ names and queues a Message for
 * the one helper built on the main looper, and handleMessage unpacks it by its Config id. The
 * static mActivity from init is shared by every method, and mWebView keeps the one web view
 * between messages, so MSG_INIT_WEBVIEW must be handled before frame, show or close. Video end,
 * share result and exit confirmation go back through JNIDelegateProxy on the GL thread, while the
 * clipboard, MAC address and idle-sleep calls use the activity directly.
 */
package com.veltevio.flplatform.jnihelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.veltevio.flplatform.util.AfkUtil;
import com.veltevio.flplatform.util.LogUtil;
import com.veltevio.flplatform.util.ToastGlobeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The platform calls of JNIDelegateProxy. The script calls come from the GL thread, so each call
 * that touches the screen sends a Message with Config's id and a Bundle of its arguments to this
 * Handler on the main looper; results go back to the script on the GL thread.
 */
public class FlamingoUtilHelper extends Handler {

	private static final String KEY_URL = "url";
	private static final String KEY_X = "x";
	private static final String KEY_Y = "y";
	private static final String KEY_W = "w";
	private static final String KEY_H = "h";
	private static final String KEY_FILE = "file";
	private static final String KEY_CAN_SKIP = "canSkip";
	private static final String KEY_LANDSCAPE = "isLandscape";
	private static final String KEY_TYPE = "type";
	private static final String KEY_SUMMARY = "summary";

	/**
	 * Set once by init and kept for the life of the process, so later activities reuse the same
	 * Handler.
	 */
	private static FlamingoUtilHelper sHelper = null;
	private static Activity mActivity = null;
	/**
	 * Null until MSG_INIT_WEBVIEW is handled, and reset to null by each init, so a new activity
	 * must create its web view again.
	 */
	private static WebView mWebView = null;

	private FlamingoUtilHelper() {
		super(Looper.getMainLooper());
	}

	/**
	 * Called by the activity in onCreate, before any script call.
	 */
	public static void init(Activity ac) {
		if (sHelper == null) {
			sHelper = new FlamingoUtilHelper();
		}
		mActivity = ac;
		mWebView = null;
	}

	public static void invokeMainThreadMethod(int what, Bundle params) {
		// sHelper is set only in init, so init must run first. Messages run in send order, so
		// calls queued as init, setFrame, openURLByWebView take effect in that order.
		sHelper.sendMessage(sHelper.obtainMessage(what, params));
	}

	public static void JNI_openURL(String url) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, url);
		invokeMainThreadMethod(Config.MSG_OPEN_URL, bundle);
	}

	public static void JNI_initWebView() {
		invokeMainThreadMethod(Config.MSG_INIT_WEBVIEW, null);
	}

	/**
	 * Places the web view at x, y with size w by h, in pixels from the top left.
	 */
	public static void JNI_setFrame(float x, float y, float w, float h) {
		// The floats travel as they are and are cast to int only on the main thread, so 10.9
		// becomes a margin of 10.
		Bundle bundle = new Bundle();
		bundle.putFloat(KEY_X, x);
		bundle.putFloat(KEY_Y, y);
		bundle.putFloat(KEY_W, w);
		bundle.putFloat(KEY_H, h);
		invokeMainThreadMethod(Config.MSG_SET_FRAME_WEBVIEW, bundle);
	}

	public static void JNI_openURLByWebView(String url) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, url);
		invokeMainThreadMethod(Config.MSG_SHOW_WEBVIEW, bundle);
	}

	public static void JNI_closeWebView() {
		invokeMainThreadMethod(Config.MSG_CLOSE_WEBVIEW, null);
	}

	public static void JNI_playVideo(String file, boolean canSkip, boolean isLandscape) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_FILE, file);
		bundle.putBoolean(KEY_CAN_SKIP, canSkip);
		bundle.putBoolean(KEY_LANDSCAPE, isLandscape);
		invokeMainThreadMethod(Config.MSG_PLAY_VIDEO, bundle);
	}

	public static void JNI_share(int type, String summary, String fileName) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);
		bundle.putString(KEY_SUMMARY, summary);
		bundle.putString(KEY_FILE, fileName);
		invokeMainThreadMethod(Config.MSG_SHARE, bundle);
	}

	public static void JNI_exitGame() {
		invokeMainThreadMethod(Config.MSG_CONFIRM_EXIT, null);
	}

	/**
	 * Each step may give null (no Wi-Fi service, no connection info, no address), and any of them
	 * yields "".
	 */
	public static String JNI_getMacAddress() {
		WifiManager wm = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	public static boolean JNI_isIdledSleep() {
		// Sleep is allowed exactly when FLAG_KEEP_SCREEN_ON is absent from the window's flags.
		return (mActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0;
	}

	/**
	 * false keeps the screen on, true lets it sleep again.
	 */
	public static void JNI_setIdledSleep(final boolean idledSleep) {
		// Window flags are changed on the UI thread through runOnUiThread rather than through this
		// Handler's messages.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (idledSleep) {
					mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	public static void JNI_setClipBoardData(String content) {
		ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", content));
	}

	public static String JNI_getClipBoardData() {
		ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cm.getPrimaryClip();
		// No clip or a clip without items yields "" rather than null.
		if (clip == null || clip.getItemCount() == 0) {
			return "";
		}
		// coerceToText turns a non-text item, such as a URI, into text; a null result also yields
		// "".
		CharSequence text = clip.getItemAt(0).coerceToText(mActivity);
		return text == null ? "" : text.toString();
	}

	@Override
	public void handleMessage(Message msg) {
		// The Bundle is null for MSG_INIT_WEBVIEW, MSG_CLOSE_WEBVIEW and MSG_CONFIRM_EXIT, and
		// those cases never read it.
		Bundle content = (Bundle) msg.obj;
		// Any exception in a case is printed and that message is dropped; for example, frame, show
		// or close handled before MSG_INIT_WEBVIEW meet a null mWebView and end here.
		try {
			switch (msg.what) {
			case Config.MSG_OPEN_URL:
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getString(KEY_URL))));
				break;
			case Config.MSG_INIT_WEBVIEW:
				// The WebViewClient keeps links loading inside this view, and the view starts
				// hidden until MSG_SHOW_WEBVIEW.
				mWebView = (WebView) addOverGame("webview", "webView");
				mWebView.setWebViewClient(new WebViewClient());
				mWebView.setVisibility(View.GONE);
				break;
			case Config.MSG_SET_FRAME_WEBVIEW: {
					// TOP and LEFT gravity make the margins count from the top left, so x 10, y
					// 20, w 300, h 200 gives margins 10 and 20 and a size of 300 by 200.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) content.getFloat(KEY_W),
							(int) content.getFloat(KEY_H), Gravity.TOP | Gravity.LEFT);
					params.leftMargin = (int) content.getFloat(KEY_X);
					params.topMargin = (int) content.getFloat(KEY_Y);
					mWebView.setLayoutParams(params);
				}
				break;
			case Config.MSG_SHOW_WEBVIEW:
				// Close only hides the view, so a later show loads the new URL into the same view
				// and makes it visible again.
				mWebView.loadUrl(content.getString(KEY_URL));
				mWebView.setVisibility(View.VISIBLE);
				break;
			case Config.MSG_CLOSE_WEBVIEW:
				mWebView.stopLoading();
				mWebView.setVisibility(View.GONE);
				break;
			case Config.MSG_PLAY_VIDEO:
				playVideo(content.getString(KEY_FILE), content.getBoolean(KEY_CAN_SKIP), content.getBoolean(KEY_LANDSCAPE));
				break;
			case Config.MSG_SHARE:
				share(content.getInt(KEY_TYPE), content.getString(KEY_SUMMARY), content.getString(KEY_FILE));
				break;
			case Config.MSG_CONFIRM_EXIT:
				// The script's confirmExitGame is queued for the GL thread before the activity is
				// asked to finish on this thread.
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JNIDelegateProxy.confirmExitGame();
					}
				});
				mActivity.finish();
				break;
			case Config.MSG_TOAST:
				Toast.makeText(mActivity, content.getString(ToastGlobeUtil.KEY_TEXT), Toast.LENGTH_SHORT).show();
				break;
			default:
				LogUtil.logE("unsupported message: " + msg.what);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Lays the layout of that name over the game and returns its view of that id.
	private static View addOverGame(String layout, String id) {
		// A missing layout or id gives 0 from getResourceId; inflating 0 throws, and handleMessage
		// catches it. Each call adds another root over the game.
		View root = LayoutInflater.from(mActivity).inflate(AfkUtil.getResourceId(mActivity, layout, "layout"), null);
		mActivity.addContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return root.findViewById(AfkUtil.getResourceId(mActivity, id, "id"));
	}

	// VideoView cannot play an asset, so the asset is copied to the temp file first.
	private static void playVideo(String file, final boolean canSkip, boolean isLandscape) {
		// Every video uses this same file, so each play overwrites the previous copy.
		File target = new File(Config.VIDEO_TEMP_SDCARD_FILE_DIR + Config.VIDEO_TEMP_SDCARD_FILE_NAME);
		try {
			// When the copy fails, for example for a missing asset, the script is still told the
			// video finished, and no view is added and the orientation is left as it was.
			copyAsset(file, target);
		} catch (IOException e) {
			e.printStackTrace();
			finishVideo(null);
			return;
		}
		mActivity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		final VideoView videoView = (VideoView) addOverGame("videoview", "videoView");
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finishVideo(videoView);
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				finishVideo(videoView);
				return true;
			}
		});
		// Every touch is consumed so taps never reach the game; when canSkip is false they do
		// nothing.
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canSkip) {
					finishVideo(videoView);
				}
				return true;
			}
		});
		videoView.setVideoPath(target.getAbsolutePath());
		videoView.start();
	}

	private static void copyAsset(String file, File target) throws IOException {
		// Creates the temp directory if needed; the copy then fails with IOException if it still
		// cannot be written.
		target.getParentFile().mkdirs();
		try (InputStream in = mActivity.getAssets().open(file); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int count;
			// read blocks until it has bytes or returns -1 at the end of the stream, which ends
			// the loop.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		}
	}

	// Removes the video view and tells the script, once per video.
	private static void finishVideo(VideoView videoView) {
		if (videoView != null) {
			// The parent is null once the view has been removed, so a second completion, or an
			// error after a skip, returns here without a second callback; finishVideo(null) from a
			// failed copy skips this check.
			if (videoView.getParent() == null) {
				return;
			}
			videoView.stopPlayback();
			((ViewGroup) videoView.getParent()).removeView(videoView);
		}
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JNIDelegateProxy.didVideoPlayFinish();
			}
		});
	}

	private static void share(int type, String summary, String fileName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, summary);
		if (fileName != null && new File(fileName).exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
		}
		// Other types leave the package unset, so any app that takes ACTION_SEND can match.
		if (type == Config.SHARE_TYPE_WEIBO) {
			intent.setPackage("com.sina.weibo");
		} else if (type == Config.SHARE_TYPE_WEIXIN) {
			intent.setPackage("com.tencent.mm");
		}
		final int result;
		// 0 means an app was started, not that sharing completed; -1 means no app takes the intent
		// and nothing is started.
		if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
			mActivity.startActivity(intent);
			result = 0;
		} else {
			result = -1;
		}
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JNIDelegateProxy.didShareFinish(result);
			}
		});
	}
}
