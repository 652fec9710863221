/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had.
 */
package com.meberty.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.meberty.sdk.settings.AppSettings;

public class ColorController {

	private static final int[] COLORS = { 0xFF3F51B5, 0xFFC2185B, 0xFF00796B, 0xFFE64A19, 0xFF455A64 };

	public static void vSetBackgroundColor(Activity activity, View view) {
		view.setBackgroundColor(AppSettings.getAppColor(activity));
	}

	/**
	 * Shows the swatches; a tap saves the color and recreates the activity so that it shows it.
	 */
	public static void vChangeColor(Activity activity, FragmentManager fragmentManager) {
		new ColorDialog().show(fragmentManager, "color");
	}

	public static class ColorDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Activity activity = getActivity();
			int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
			LinearLayout swatches = new LinearLayout(activity);
			for (final int color : COLORS) {
				View swatch = new View(activity);
				swatch.setBackgroundColor(color);
				swatch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppSettings.vSaveAppColor(activity, color);
						dismiss();
						activity.recreate();
					}
				});
				swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
			}
			return new AlertDialog.Builder(activity).setView(swatches).create();
		}
	}
}
