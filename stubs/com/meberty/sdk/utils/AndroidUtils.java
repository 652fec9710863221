/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had.
 */
package com.meberty.sdk.utils;

import android.os.Build;

public class AndroidUtils {

	/**
	 * The device's API level.
	 */
	public static int getOSVersion() {
		return Build.VERSION.SDK_INT;
	}
}
