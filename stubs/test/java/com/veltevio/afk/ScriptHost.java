/*
 * Each script line is split on '|', keeping empty trailing fields, then matched to a
 * JNIDelegateProxy method by name and argument count. Its fields are converted to int, float,
 * boolean or String, the method is invoked, and the line is echoed with its result.
 */
package com.veltevio.afk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltevio.flplatform.jnihelper.JNIDelegateProxy;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Stand-in for the game's Lua script layer: starts FanRen under Robolectric, then plays a script
 * file (system property script, default stubs/example.script) of JNIProxy_* calls, one a line:
 * JNIProxy_name|arg|arg. Lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptHost {

	@Test
	public void play() throws Exception {
		Robolectric.buildActivity(FanRen.class).setup();
		ShadowProcess.setPid((int) ProcessHandle.current().pid());
		shadowOf(Looper.getMainLooper()).idle();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/example.script")))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|", -1);
			Method method = find(parts[0], parts.length - 1);
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				args[i] = convert(types[i], parts[i + 1]);
			}
			Object result = method.invoke(null, args);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(line.replaceFirst("\\|", "(").replace('|', ',') + (parts.length > 1 ? ")" : "()")
					+ " -> " + (method.getReturnType() == void.class ? "done" : result));
		}
	}

	private static Method find(String name, int argCount) {
		for (Method method : JNIDelegateProxy.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argCount) {
				return method;
			}
		}
		throw new IllegalArgumentException("no " + name + " with " + argCount + " arguments");
	}

	private static Object convert(Class<?> type, String text) {
		if (type == int.class) {
			return Integer.parseInt(text);
		} else if (type == float.class) {
			return Float.parseFloat(text);
		} else if (type == boolean.class) {
			return Boolean.parseBoolean(text);
		}
		return text;
	}
}
