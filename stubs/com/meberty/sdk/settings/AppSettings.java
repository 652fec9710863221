/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had:
 * the app's saved settings, kept in SharedPreferences.
 */
package com.meberty.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

	private static final String PREFERENCES = "meberty_settings";
	private static final String APP_COLOR = "appColor";
	private static final String ENABLE_ROTATE_SCREEN = "enableRotateScreen";
	private static final String ENABLE_FULL_SCREEN = "enableFullScreen";
	private static final int DEFAULT_APP_COLOR = 0xFF3F51B5;

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static int getAppColor(Context context) {
		return getPreferences(context).getInt(APP_COLOR, DEFAULT_APP_COLOR);
	}

	public static void vSaveAppColor(Context context, int color) {
		getPreferences(context).edit().putInt(APP_COLOR, color).apply();
	}

	public static boolean isEnableRotateScreen(Context context) {
		return getPreferences(context).getBoolean(ENABLE_ROTATE_SCREEN, false);
	}

	public static void vSaveEnableRotateScreen(Context context, boolean enable) {
		getPreferences(context).edit().putBoolean(ENABLE_ROTATE_SCREEN, enable).apply();
	}

	public static boolean isEnableFullScreen(Context context) {
		return getPreferences(context).getBoolean(ENABLE_FULL_SCREEN, false);
	}

	public static void vSaveEnableFullScreen(Context context, boolean enable) {
		getPreferences(context).edit().putBoolean(ENABLE_FULL_SCREEN, enable).apply();
	}
}
