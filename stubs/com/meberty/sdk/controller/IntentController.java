/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had.
 */
package com.meberty.sdk.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentController {

	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

	public static void vShareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " " + STORE_LINK
				+ activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * Opens the app's page in the store, where it can be rated and reviewed.
	 */
	public static void vFeedback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
