/*
 * Robolectric tests that drive MainActivity through its volume bars, its left drawer and its
 * settings dialogs, then check AudioManager state, the saved AppSettings and the intents the
 * activity starts. setUp seeds every stream with its own volume before the activity's lifecycle
 * runs, so each test starts from known levels. The helpers settle the main looper and the drawer,
 * tap drawer rows by position, and press OK on the newest action sheet. STREAMS, BARS and TEXTS
 * are parallel: index i pairs a stream with its seek bar and its level text.
 */
package com.norbelia.eavolumemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meberty.sdk.settings.AppSettings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Order matters: entry i here must match entry i in BARS and TEXTS, because each test indexes
	 * all three with the same i.
	 */
	private static final int[] STREAMS = { AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
			AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL };
	private static final int[] BARS = { R.id.sbAlarm, R.id.sbMedia, R.id.sbNotification, R.id.sbRinger, R.id.sbSystem, R.id.sbVoiceCall };
	private static final int[] TEXTS = { R.id.tvAlarm, R.id.tvMedia, R.id.tvNotification, R.id.tvRinger, R.id.tvSystem, R.id.tvVoiceCall };

	/**
	 * Kept so a test can fetch the activity again after recreate swaps it, as the color test does.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AudioManager audioManager;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class);
		// The manager is taken from the not-yet-created activity, so volumes set here are already
		// in place when onCreate reads them.
		audioManager = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		for (int i = 0; i < STREAMS.length; i++) {
			// Levels 1 to 6 (alarm 1, media 2, and so on up to voice call 6) differ per stream, so
			// a bar showing another stream's level fails the checks. Flag 0 asks for no volume UI.
			audioManager.setStreamVolume(STREAMS[i], i + 1, 0);
		}
		// setup drives create, start, resume and visible in order.
		activity = controller.setup().get();
	}

	/**
	 * Lets the drawer reach its resting state: idleFor runs main-looper tasks due within one
	 * second, computeScroll moves the DrawerLayout on, and the last idle runs anything that step
	 * posted.
	 */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		((DrawerLayout) activity.findViewById(R.id.drawerLayout)).computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean isDrawerOpen() {
		return ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.LEFT);
	}

	private void clickItem(int position) {
		ListView lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
		// Builds a fresh row for the position and passes the position as the id too, so the list's
		// item-click listener runs as it would for a real tap; idle then runs any work that
		// listener posted.
		lvLeft.performItemClick(lvLeft.getAdapter().getView(position, null, lvLeft), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the latest action sheet's last button, its OK.
	 */
	private void clickSheetOk() {
		// The dialog content's first child is the sheet's vertical layout. The last child is only
		// OK if OK was the last action added, which the next line asserts.
		ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		Button ok = (Button) sheet.getChildAt(sheet.getChildCount() - 1);
		assertEquals(activity.getString(android.R.string.ok), ok.getText().toString());
		ok.performClick();
		// The sheet's buttons run their listener, then dismiss the dialog, so the sheet must be
		// gone afterwards.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launchShowsEachStreamsLevelOverItsMax() {
		for (int i = 0; i < STREAMS.length; i++) {
			SeekBar seekBar = (SeekBar) activity.findViewById(BARS[i]);
			int max = audioManager.getStreamMaxVolume(STREAMS[i]);
			assertEquals(max, seekBar.getMax());
			assertEquals(i + 1, seekBar.getProgress());
			// For media (i = 1) with a max of, say, 15, the text must read "2/15".
			assertEquals((i + 1) + "/" + max, text(TEXTS[i]));
		}
	}

	@Test
	public void endingADragSetsItsStreamAndRereadsAll() {
		for (int i = 0; i < STREAMS.length; i++) {
			// Picks the next stream, wrapping from voice call (5) back to alarm (0), and changes
			// its volume behind the activity's back.
			int other = (i + 1) % STREAMS.length;
			audioManager.setStreamVolume(STREAMS[other], 2, 0);
			SeekBar seekBar = (SeekBar) activity.findViewById(BARS[i]);
			seekBar.setProgress(5);
			// Calling the listener's onStopTrackingTouch directly stands in for a finger lifting
			// off the bar.
			shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
			assertEquals(5, audioManager.getStreamVolume(STREAMS[i]));
			assertEquals("5/" + seekBar.getMax(), text(TEXTS[i]));
			// Passes only if ending the drag re-read every stream, not just the dragged one.
			assertTrue(text(TEXTS[other]).startsWith("2/"));
		}
	}

	@Test
	public void systemBarAtZeroLeavesRingerSilentElseNormal() {
		SeekBar sbSystem = (SeekBar) activity.findViewById(R.id.sbSystem);
		// System at 0 must switch the ringer to silent; any later nonzero level must restore
		// normal.
		sbSystem.setProgress(0);
		shadowOf(sbSystem).getOnSeekBarChangeListener().onStopTrackingTouch(sbSystem);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		sbSystem.setProgress(3);
		shadowOf(sbSystem).getOnSeekBarChangeListener().onStopTrackingTouch(sbSystem);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
	}

	@Test
	public void menuIconOpensDrawerHeadersKeepItOpenItemsCloseIt() {
		activity.findViewById(R.id.ivLeft).performClick();
		settle();
		assertTrue(isDrawerOpen());
		clickItem(4);
		settle();
		assertTrue(isDrawerOpen());
		clickItem(6);
		settle();
		assertFalse(isDrawerOpen());
	}

	@Test
	public void pickedColorIsSavedAndShownByTheRecreatedActivity() {
		clickItem(1);
		// android.R.id.custom holds the view the dialog set; its first child is the row of
		// swatches, and index 2 is the third color.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
		View swatch = swatches.getChildAt(2);
		int color = ((ColorDrawable) swatch.getBackground()).getColor();
		swatch.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(color, AppSettings.getAppColor(activity));
		// recreate gave the controller a new instance, which has to show the saved color in its
		// header.
		assertNotSame(activity, controller.get());
		assertEquals(color, ((ColorDrawable) controller.get().findViewById(R.id.header).getBackground()).getColor());
	}

	@Test
	public void rotateTogglesSettingOrientationAndCheckBox() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		clickItem(2);
		assertTrue(AppSettings.isEnableRotateScreen(activity));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		ListView lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
		// In each row the title is child 0 and the check box child 1.
		ViewGroup row = (ViewGroup) lvLeft.getAdapter().getView(2, null, lvLeft);
		assertTrue(((CheckBox) row.getChildAt(1)).isChecked());
		clickItem(2);
		assertFalse(AppSettings.isEnableRotateScreen(activity));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void fullScreenConfirmedRelaunchesTheAppFullScreen() {
		clickItem(3);
		clickSheetOk();
		assertTrue(AppSettings.isEnableFullScreen(activity));
		assertTrue(activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The relaunch has to target the app's own launcher activity and clear the stack above it.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(launch.getComponent(), started.getComponent());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// A new activity built from the started intent shows whether full screen is applied at
		// launch.
		MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertTrue((relaunched.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void shareSendsThePackagesStoreLink() {
		clickItem(6);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norbelia.eavolumemanager"));
	}

	@Test
	public void feedbackConfirmedOpensTheStorePage() {
		clickItem(7);
		clickSheetOk();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.norbelia.eavolumemanager", started.getDataString());
	}

	@Test
	public void bannerShowsOnceLoaded() {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void backClosesAnOpenDrawerElseEndsTheApp() {
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, null));
		activity.findViewById(R.id.ivLeft).performClick();
		settle();
		// With the drawer open, back is consumed and only closes the drawer. The second back, with
		// the drawer shut, finishes the activity.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, null));
		settle();
		assertFalse(isDrawerOpen());
		assertFalse(activity.isFinishing());
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appsAndGamesShowsTheAdsDialog() {
		clickItem(5);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
