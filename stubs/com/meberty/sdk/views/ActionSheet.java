/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had:
 * a cancelable sheet at the bottom of the screen with a message and one button per action.
 */
package com.meberty.sdk.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheet {

	private final Activity activity;
	private final Dialog dialog;
	private final LinearLayout layout;

	public ActionSheet(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		dialog.setContentView(layout);
	}

	public void setMessage(String message) {
		TextView tvMessage = new TextView(activity);
		tvMessage.setText(message);
		layout.addView(tvMessage, 0);
	}

	/**
	 * The button runs the listener, then dismisses the sheet.
	 */
	public void addAction(String title, final View.OnClickListener onClickListener) {
		Button button = new Button(activity);
		button.setText(title);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.onClick(v);
				dialog.dismiss();
			}
		});
		layout.addView(button);
	}

	public void addActionOk(View.OnClickListener onClickListener) {
		addAction(activity.getString(android.R.string.ok), onClickListener);
	}

	public void show() {
		dialog.show();
	}
}
