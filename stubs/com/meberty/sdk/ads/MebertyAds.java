/*
 * Stand-in for the class of the same name in the maker's SDK, com.meberty.sdk: its exit prompt
 * shows ads from a service that is not rebuilt.
 */
package com.meberty.sdk.ads;

import android.app.Activity;

public class MebertyAds {

	/**
	 * With no ads to show, the activity finishes where finish asks for it.
	 *
	 * @param listener the app passes null; the SDK's type for it is not known.
	 * @param title the prompt's title, unused with no prompt.
	 */
	public static void vAdsSoftwareWhenExit(Activity activity, boolean finish, Object listener, String title) {
		if (finish) {
			activity.finish();
		}
	}
}
