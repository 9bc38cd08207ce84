package com.veltevio.flplatform.util;

import android.content.Context;

public class AfkUtil {

	/**
	 * The id of the resource of that name and type in the app's package, 0 when there is none.
	 */
	public static int getResourceId(Context con, String name, String type) {
		// Found by name at run time, so a renamed resource gives 0 rather than a compile error.
		return con.getResources().getIdentifier(name, type, con.getPackageName());
	}
}
