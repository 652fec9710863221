/*
 * Shows one seek bar per audio stream (alarm, media, notification, ringer, system, voice call),
 * each with a "level/max" label, and writes the new volume through AudioManager when the user lets
 * go of a bar. onCreate builds the layout and side drawer first, then the seek bars, then the
 * labels; that order matters because filling the labels reads each bar's progress and max. Each
 * release handler writes one stream and then calls updateSeekBars, which re-reads all six streams
 * and refreshes every label, so the screen follows AudioManager rather than the dragged position.
 * A left drawer offers settings and sharing entries chosen by list position, the back key closes
 * it, and a banner ad is loaded on each resume and paused or destroyed with the activity.
 */
package com.norbelia.eavolumemanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meberty.sdk.MebertySDK;
import com.meberty.sdk.adapters.OptionAdapter;
import com.meberty.sdk.adapters.models.OptionItem;
import com.meberty.sdk.ads.MebertyAds;
import com.meberty.sdk.controller.ColorController;
import com.meberty.sdk.controller.IntentController;
import com.meberty.sdk.controller.UIController;
import com.meberty.sdk.settings.AppSettings;
import com.meberty.sdk.utils.AndroidUtils;
import com.meberty.sdk.views.ActionSheet;

/**
 * Allows newer-API calls without lint errors; the one version-sensitive call, SeekBar.getThumb, is
 * guarded by a JELLY_BEAN check at each use.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity {

	/**
	 * Set once in onCreate and used to read the current level, read the maximum and write every
	 * stream.
	 */
	private AudioManager mAudioManager;
	/**
	 * Bound in setupSeekBars; each bar's max equals its stream's maximum volume, so its progress
	 * is a raw volume step.
	 */
	private SeekBar sbAlarm, sbMedia, sbNotification, sbRinger, sbSystem, sbVoiceCall;
	/**
	 * Bound in setupTextViews, which must run after setupSeekBars because updateTextViews reads
	 * the bars.
	 */
	private TextView tvAlarm, tvMedia, tvNotification, tvRinger, tvSystem, tvVoiceCall;
	private DrawerLayout drawerLayout;
	/**
	 * Stays null until the first onResume runs vInitAdmob, which is why the lifecycle methods
	 * null-check it.
	 */
	private AdView adView;

	/**
	 * Lets the anonymous listeners below reach the activity without writing MainActivity.this.
	 */
	private Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MebertySDK.setupScreen(activity);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Must run before vInitLeft and setupSeekBars, since setContentView here is what lets
		// their findViewById calls find the views.
		vInitUI();
		vInitLeft();
		setupSeekBars();
		setupTextViews();
	}

	private void vInitUI() {
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		// The header's left icon opens the drawer from the left edge, the same side onKeyUp checks
		// and closes.
		UIController.vSetupUIParent(activity, findViewById(R.id.header), (ImageView) findViewById(R.id.ivLeft), R.drawable.ic_small_menu,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						drawerLayout.openDrawer(Gravity.LEFT);
					}
				}, (TextView) findViewById(R.id.tvTitle));
		ColorController.vSetBackgroundColor(activity, findViewById(R.id.layoutLeft));
	}

	/**
	 * Called after every volume write, because changing one stream can leave another stream at a
	 * level the bars do not yet show. Each bar is refreshed from AudioManager, then the labels are
	 * redrawn from the bars.
	 */
	public void updateSeekBars() {
		sbSystem.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
		sbMedia.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		sbRinger.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_RING));
		sbNotification.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		sbAlarm.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM));
		sbVoiceCall.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		updateTextViews();
	}

	/**
	 * Builds each label as progress slash max; a media bar at 5 with max 15 shows "5/15". Reads
	 * only the bars, so they must already be bound and filled.
	 */
	public void updateTextViews() {
		tvAlarm.setText(sbAlarm.getProgress() + "/" + sbAlarm.getMax());
		tvSystem.setText(sbSystem.getProgress() + "/" + sbSystem.getMax());
		tvMedia.setText(sbMedia.getProgress() + "/" + sbMedia.getMax());
		tvRinger.setText(sbRinger.getProgress() + "/" + sbRinger.getMax());
		tvNotification.setText(sbNotification.getProgress() + "/" + sbNotification.getMax());
		tvVoiceCall.setText(sbVoiceCall.getProgress() + "/" + sbVoiceCall.getMax());
	}

	public void setupTextViews() {
		tvAlarm = (TextView) findViewById(R.id.tvAlarm);
		tvMedia = (TextView) findViewById(R.id.tvMedia);
		tvNotification = (TextView) findViewById(R.id.tvNotification);
		tvRinger = (TextView) findViewById(R.id.tvRinger);
		tvSystem = (TextView) findViewById(R.id.tvSystem);
		tvVoiceCall = (TextView) findViewById(R.id.tvVoiceCall);
		updateTextViews();
	}

	/**
	 * Each of the six blocks below follows the same steps: bind, tint with the app color, set max
	 * and then progress, and attach a listener that acts only when the touch ends. Max is set
	 * before progress because a SeekBar clamps progress to its current max.
	 */
	public void setupSeekBars() {
		sbAlarm = (SeekBar) findViewById(R.id.sbAlarm);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			// getThumb exists only from JELLY_BEAN on, so older devices keep the default thumb
			// color while the track is still tinted below.
			sbAlarm.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbAlarm.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbAlarm.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		sbAlarm.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM));
		sbAlarm.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Writing only on release gives one volume change per drag instead of one per
				// step. FLAG_REMOVE_SOUND_AND_VIBRATE drops any queued or playing feedback sound
				// or vibration, so the change itself is silent.
				mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		sbMedia = (SeekBar) findViewById(R.id.sbMedia);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			sbMedia.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbMedia.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbMedia.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		sbMedia.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		sbMedia.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		sbNotification = (SeekBar) findViewById(R.id.sbNotification);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			sbNotification.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbNotification.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbNotification.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		sbNotification.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		sbNotification.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Switches the ringer to normal before writing the level, so releasing this bar
				// also takes the phone out of silent or vibrate mode.
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		sbRinger = (SeekBar) findViewById(R.id.sbRinger);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			sbRinger.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbRinger.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbRinger.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
		sbRinger.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_RING));
		sbRinger.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Same as the notification bar: releasing the ringer bar forces ringer mode back
				// to normal before the level is written.
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_RING, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		sbSystem = (SeekBar) findViewById(R.id.sbSystem);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			sbSystem.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbSystem.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbSystem.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		sbSystem.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
		sbSystem.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The system bar first forces normal mode, writes the level, and then uses zero as
				// a mute switch: releasing at 0 puts the ringer into silent mode, while any value
				// above 0 leaves it in normal mode.
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				if (seekBar.getProgress() == 0) {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				// Re-reading every stream here also updates the ringer and notification bars if
				// the mode switch above changed their levels.
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		sbVoiceCall = (SeekBar) findViewById(R.id.sbVoiceCall);
		if (AndroidUtils.getOSVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			sbVoiceCall.getThumb().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.MULTIPLY);
		}
		sbVoiceCall.getProgressDrawable().setColorFilter(AppSettings.getAppColor(activity), PorterDuff.Mode.SRC_IN);
		sbVoiceCall.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		sbVoiceCall.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		sbVoiceCall.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Like the alarm and media bars, the voice call bar writes its level without
				// touching ringer mode.
				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, seekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateSeekBars();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
	}

	/**
	 * Fills the drawer list; positions 0 and 4 are the two section headers (first flag true), and
	 * every click is routed by these positions, so reordering the adds here means changing the
	 * switch below to match. Calling this again replaces the adapter and listener.
	 */
	private void vInitLeft() {
		OptionAdapter optionAdapter = new OptionAdapter(activity);
		optionAdapter.add(new OptionItem(getString(R.string.interfaceSettings), true, false, false, false, false, false));

		optionAdapter.add(new OptionItem(getString(R.string.changeColor), false, false, false, false, true, false));

		// The fourth flag is filled from the stored rotate setting, which is why case 2 rebuilds
		// the list after toggling it.
		optionAdapter.add(new OptionItem(getString(R.string.rotateScreen), false, false, true, AppSettings.isEnableRotateScreen(activity), false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewEnableFullScreen), false, false, true, AppSettings
				.isEnableFullScreen(activity), false, true));

		optionAdapter.add(new OptionItem(getString(R.string.textviewMoreOptions), true, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.appsAndGames), false, false, false, false, true, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewShareApp), false, false, false, false, false, false));
		optionAdapter.add(new OptionItem(getString(R.string.textviewFeedback), false, false, false, false, false, true));

		ListView lvLeft = (ListView) findViewById(R.id.lvLeft);
		lvLeft.setAdapter(optionAdapter);
		lvLeft.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows do nothing, so the drawer stays open when one of them is tapped;
				// every other row closes it before acting.
				if (position != 0 && position != 4)
					drawerLayout.closeDrawers();

				ActionSheet actionSheet;
				switch (position) {
				case 1:
					ColorController.vChangeColor(activity, getSupportFragmentManager());
					break;
				case 2:
					// Flips the stored setting, then reads it back to choose sensor or portrait
					// orientation, for example true turns into false and the screen locks to
					// portrait.
					AppSettings.vSaveEnableRotateScreen(activity, !AppSettings.isEnableRotateScreen(activity));
					if (AppSettings.isEnableRotateScreen(activity)) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					} else {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
					// Rebuilds the adapter so the toggle row shows the value just saved.
					vInitLeft();
					break;
				case 3:
					actionSheet = new ActionSheet(activity);
					actionSheet.setMessage(getString(R.string.textviewConfirmFullScreenOrNot));
					actionSheet.addAction(getString(android.R.string.ok), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The full-screen setting is flipped only after the user confirms. The
							// activity then finishes and relaunches the package's launch intent
							// with CLEAR_TOP so the new setting takes effect on a fresh start.
							AppSettings.vSaveEnableFullScreen(activity, !AppSettings.isEnableFullScreen(activity));
							activity.finish();
							Intent i = activity.getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(i);
						}
					});
					actionSheet.show();
					break;
				case 5:
					MebertySDK.vDialogAds(getSupportFragmentManager());
					break;
				case 6:
					IntentController.vShareApp(activity);
					break;
				case 7:
					actionSheet = new ActionSheet(activity);
					actionSheet.setMessage(getString(R.string.textviewConfirmRatingAndReview));
					actionSheet.addActionOk(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							IntentController.vFeedback(activity);
						}
					});
					actionSheet.show();
					break;
				}
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				MebertyAds.vAdsSoftwareWhenExit(activity, true, null, "UNG DUNG HAY");
			}
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * Looks up the banner, reveals it only once an ad has loaded, and starts a request with
	 * default options.
	 */
	private void vInitAdmob() {
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		// vInitAdmob runs on every resume, including the first one, so a new request is made each
		// time the activity comes back to the front.
		vInitAdmob();
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// The null check covers a pause that happens before any resume has assigned adView.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
