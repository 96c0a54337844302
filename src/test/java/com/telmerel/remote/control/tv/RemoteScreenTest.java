/*
 * Exercises MainActivity's remote screen and the RemoteSettings preference screen under
 * Robolectric, without online parameters. Tests cover the power button's image and vibration, the
 * two menu items, the vibrate preference and the rate prompt. Each test builds fresh activities.
 * The rate prompt is reached through the static AppUtils.rateDialog, and the vibrate setting
 * through shared preferences that a later activity reads.
 */
package com.telmerel.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1-5: the remote screen, its power button, menu, settings and rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreenTest {

    /**
     * setup() runs create, start and resume, so the rate prompt and the resume-time ads have
     * already been triggered.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the duration of the last vibration, which is 0 when the vibrator was never used.
     */
    private static int vibratedFor(Context context) {
        return (int) shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /**
     * Only the latest alert is checked, so this is false if any alert was shown after the offer
     * wall.
     */
    private static boolean offerWallShows() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest.isShowing() && "Offer wall".equals(shadowOf(latest).getTitle().toString());
    }

    @Test
    public void launchShowsPowerButtonAndKeepsRunning() {
        MainActivity activity = launch();

        ImageButton power = activity.findViewById(R.id.power);
        assertTrue(power.isShown());
        // getCreatedFromResId tells which drawable resource the button currently shows.
        assertEquals(R.drawable.btn_power_off, shadowOf(power.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.app_name), AppUtils.appName);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void powerTapTogglesImageAndVibrates() {
        MainActivity activity = launch();
        ImageButton power = activity.findViewById(R.id.power);

        power.performClick();
        assertEquals(R.drawable.btn_power_on, shadowOf(power.getDrawable()).getCreatedFromResId());
        // A single tap vibrates for 200 milliseconds while the vibrate preference is on.
        assertEquals(200, vibratedFor(activity));

        power.performClick();
        assertEquals(R.drawable.btn_power_off, shadowOf(power.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuOpensSettingsAndOfferWall() {
        MainActivity activity = launch();
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(2, menu.size());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteSettings.class.getName(), started.getComponent().getClassName());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_games));
        assertTrue(offerWallShows());
    }

    @Test
    public void uncheckingVibrateIsStoredAndPowerButtonFollowsIt() {
        RemoteSettings settings = Robolectric.buildActivity(RemoteSettings.class).setup().get();
        assertNotNull(settings.findPreference(RemoteSettings.KEY_SOUNDON));
        CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference(RemoteSettings.KEY_VIBRATE);
        assertTrue(vibrate.isChecked());

        ListView list = settings.getListView();
        int position = vibrate.getOrder();
        // Clicking the row at the preference's order toggles it as a user tap would; this relies
        // on the order matching the list position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertFalse(vibrate.isChecked());
        assertFalse(AppUtils.getBooleanPref(settings, RemoteSettings.KEY_VIBRATE, true));

        // The new activity reads the stored false value, so the power tap does not vibrate and the
        // duration stays 0.
        MainActivity activity = launch();
        ((ImageButton) activity.findViewById(R.id.power)).performClick();
        assertEquals(0, vibratedFor(activity));
    }

    @Test
    public void rateDialogNoLabelStoresDontShowAgain() {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(AppUtils.rateDialog, rate);
        assertTrue(rate.isShowing());

        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        assertTrue(AppUtils.getBooleanPref(controller.get(), AppUtils.KEY_DONTSHOWAGAIN, false));
        // This button only stores the flag and starts no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause().resume();
        // The resume creates no new rate dialog and shows the offer wall instead.
        assertSame(rate, AppUtils.rateDialog);
        assertTrue(offerWallShows());
    }

    @Test
    public void rateDialogYesLabelOpensMarketPage() {
        MainActivity activity = launch();

        AppUtils.rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.getBooleanPref(activity, AppUtils.KEY_DONTSHOWAGAIN, false));
        // The other button opens the market page of the app's own package.
        assertEquals("market://details?id=com.telmerel.remote.control.tv",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noRateDialogWithoutNetwork() {
        // Resume is held back so the network can be removed first, and rateDialog is nulled so
        // that any new prompt would be visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        AppUtils.rateDialog = null;

        controller.resume();
        assertNull(AppUtils.rateDialog);
        // The offer wall still appears on resume without a network.
        assertTrue(offerWallShows());
    }
}
