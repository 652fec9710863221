/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had.
 */
package com.meberty.sdk.controller;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meberty.sdk.settings.AppSettings;

public class UIController {

	/**
	 * The header in the app color, its left icon running the listener, and the app's title.
	 */
	public static void vSetupUIParent(Activity activity, View header, ImageView ivLeft, int iconRes, View.OnClickListener onClickListener,
			TextView tvTitle) {
		header.setBackgroundColor(AppSettings.getAppColor(activity));
		ivLeft.setImageResource(iconRes);
		ivLeft.setOnClickListener(onClickListener);
		tvTitle.setText(activity.getTitle());
	}
}
