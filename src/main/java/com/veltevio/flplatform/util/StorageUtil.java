package com.veltevio.flplatform.util;

import android.os.Environment;

import java.io.File;

/**
 * External storage state, path and free space.
 */
public class StorageUtil {

	public static boolean hasExternalStorage() {
		// Only MEDIA_MOUNTED counts; a read-only mount does not.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The external storage directory, ending in "/" so that a file name can follow it.
	 */
	public static String getSDCardRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	/**
	 * The bytes free on external storage, "0" when it is not mounted.
	 */
	public static String getSDCardSpace() {
		if (!hasExternalStorage()) {
			return "0";
		}
		// Bytes this app may use, as a decimal string.
		return String.valueOf(new File(getSDCardRoot()).getUsableSpace());
	}
}
