package com.veltevio.afk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevio.flplatform.jnihelper.ShadowJNIDelegateProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts FanRen as the program does; each test then calls the platform as the script would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected FanRen activity;
	/** The native calls that starting FanRen made; nativeCalls() holds only those since. */
	protected List<String> startCalls;

	@Before
	public void startGame() {
		// The list is static and shared by every test, so it is emptied before the activity
		// starts.
		ShadowJNIDelegateProxy.calls.clear();
		activity = Robolectric.buildActivity(FanRen.class).setup().get();
		// Runs what start-up queued, so that its native calls are recorded before they are split
		// off.
		idle();
		// A copy, because the shared list is cleared on the next line.
		startCalls = new ArrayList<>(nativeCalls());
		nativeCalls().clear();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> nativeCalls() {
		return ShadowJNIDelegateProxy.calls;
	}
}
