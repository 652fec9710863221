/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had:
 * the drawer's list, its rows built in code.
 */
package com.meberty.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meberty.sdk.adapters.models.OptionItem;

public class OptionAdapter extends ArrayAdapter<OptionItem> {

	public OptionAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Headers are small bold section titles; the first and last items of a section get more room
	 * above and below. The check box takes no tap, so every row's tap reaches the list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionItem item = getItem(position);
		int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, item.first ? 2 * padding : padding, padding, item.last ? 2 * padding : padding);
		TextView tvTitle = new TextView(getContext());
		tvTitle.setText(item.title);
		tvTitle.setTextColor(Color.WHITE);
		if (item.header) {
			tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
			tvTitle.setTextSize(13);
			tvTitle.setAllCaps(true);
			row.setBackgroundColor(0x33000000);
		} else {
			tvTitle.setTextSize(17);
		}
		row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (item.hasCheckBox) {
			CheckBox checkBox = new CheckBox(getContext());
			checkBox.setChecked(item.checked);
			checkBox.setClickable(false);
			checkBox.setFocusable(false);
			row.addView(checkBox);
		}
		return row;
	}
}
