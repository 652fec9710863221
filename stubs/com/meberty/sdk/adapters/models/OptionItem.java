/*
 * Replaces the class of the same name in the maker's SDK, com.meberty.sdk, which is not to be had:
 * one row of the drawer's list.
 */
package com.meberty.sdk.adapters.models;

public class OptionItem {

	public final String title;
	public final boolean header, hasCheckBox, checked, first, last;

	/**
	 * unused is false in every call the app makes; its meaning is not known.
	 */
	public OptionItem(String title, boolean header, boolean unused, boolean hasCheckBox, boolean checked, boolean first, boolean last) {
		this.title = title;
		this.header = header;
		this.hasCheckBox = hasCheckBox;
		this.checked = checked;
		this.first = first;
		this.last = last;
	}
}
