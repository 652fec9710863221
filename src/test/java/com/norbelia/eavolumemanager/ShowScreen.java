package com.norbelia.eavolumemanager;

import android.widget.ListView;
import android.widget.TextView;

import com.meberty.sdk.adapters.models.OptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric hosts MainActivity, and this prints what its screen shows. Not a
 * test: surefire's name patterns pass it by; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	public void show() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tvTitle)).getText());
		String[] names = { "Alarm", "Media", "Notification", "Ringer", "System", "Voice call" };
		int[] levels = { R.id.tvAlarm, R.id.tvMedia, R.id.tvNotification, R.id.tvRinger, R.id.tvSystem, R.id.tvVoiceCall };
		for (int i = 0; i < levels.length; i++) {
			System.out.println(names[i] + ": " + ((TextView) activity.findViewById(levels[i])).getText());
		}
		ListView lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
		for (int i = 0; i < lvLeft.getCount(); i++) {
			OptionItem item = (OptionItem) lvLeft.getItemAtPosition(i);
			System.out.println("Drawer: " + (item.header ? item.title.toUpperCase() : "  " + item.title)
					+ (item.hasCheckBox ? (item.checked ? " [x]" : " [ ]") : ""));
		}
	}
}
