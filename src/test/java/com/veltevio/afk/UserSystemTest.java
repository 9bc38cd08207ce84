/*
 * Checks what starting the game sets up: the agent config reported by this build's channel, the
 * three life-cycle events sent to the script in order, and the UserSystem bound to the activity.
 * Then it walks the back-key exit dialog through cancel and confirm.
 */
package com.veltevio.afk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.veltevio.afk.usersystem.UserSystem;
import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;
import com.veltevio.flplatform.usersystem.UserSystemManager;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserSystemTest extends GameTest {

	@Test
	public void startLoadsChannelAndReportsLifeCycle() throws Exception {
		JSONObject config = new JSONObject(JNIDelegateProxy.JNIProxy_getAgentConfig());
		assertEquals("check", config.getString("agentCode"));
		assertEquals("", config.getString("platform"));
		assertEquals("", config.getString("subAgentCode"));
		// Starting the activity runs create, start and resume, and each dispatches one event;
		// startCalls holds what was recorded during that start.
		assertEquals(Arrays.asList("luaEventDispatch(onActivityCreate_FLPlatform)",
				"luaEventDispatch(onActivityStart_FLPlatform)", "luaEventDispatch(onActivityResume_FLPlatform)"),
				startCalls);
		assertSame(UserSystem.class, UserSystemManager.getUserSystem().getClass());
		assertSame(activity, UserSystemManager.getUserSystem().getActivity());
	}

	@Test
	public void backKeyShowsExitDialog() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// idle runs the queued main-looper work, after which the dialog exists.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to leave the game?", shadowOf(dialog).getMessage().toString());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel only closes the dialog and leaves the activity running.
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// Each back press builds a new dialog rather than reshowing the first.
		assertNotSame(dialog, second);
		assertEquals("OK", second.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming must both reach the script's confirmExitGame and finish the activity.
		assertTrue(nativeCalls().contains("confirmExitGame()"));
		assertTrue(activity.isFinishing());
	}
}
