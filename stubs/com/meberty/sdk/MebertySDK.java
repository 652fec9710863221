/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had.
 * vDialogAds is a stand-in: the apps-and-games list comes from an ad service that is not rebuilt.
 */
package com.meberty.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.meberty.sdk.settings.AppSettings;

public class MebertySDK {

	/**
	 * Applies the saved settings; called before setContentView.
	 */
	public static void setupScreen(Activity activity) {
		if (AppSettings.isEnableFullScreen(activity)) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (AppSettings.isEnableRotateScreen(activity)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Stand-in: with no ad service, the dialog says that no apps can be listed.
	 */
	public static void vDialogAds(FragmentManager fragmentManager) {
		new AdsDialog().show(fragmentManager, "ads");
	}

	public static class AdsDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity()).setMessage("No apps can be listed here.").setPositiveButton(android.R.string.ok, null)
					.create();
		}
	}
}
