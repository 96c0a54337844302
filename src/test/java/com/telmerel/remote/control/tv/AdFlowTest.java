/*
 * Drives MainActivity through the online-parameter path under Robolectric. Each test writes a JSON
 * object to a temporary file and points the "umeng.onlineconfig" system property at it.
 * MobclickAgent.updateOnlineConfig then reads that file and posts the listener call to the main
 * looper, so tests idle the looper before checking dialogs and started intents. Because
 * AdManager's ad flag is static, setUp re-enables ads and tearDown clears the property, which
 * keeps one test's state out of the next.
 */
package com.telmerel.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 6-10: online parameters, the enter ad, the enter and promo dialogs, the back key, the session. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * Expected data of the publisher search that every more-apps route starts; it is built from
     * MainActivity.publisherName so it follows that constant.
     */
    private static final String PUBLISHER = "market://search?q=pub:" + MainActivity.publisherName;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // AdManager state outlives each activity, so ads are re-enabled before every test.
        AdManager.enableAds();
    }

    @After
    public void tearDown() {
        // Without this, a later test that writes no parameter file would still find this test's
        // path in the property.
        System.clearProperty("umeng.onlineconfig");
    }

    /**
     * Every call writes a new file and repoints the property, so a second call in one test
     * replaces the parameters. The activity only sees them at its next updateOnlineConfig.
     */
    private void params(String json) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("umeng.onlineconfig", file.getPath());
    }

    private MainActivity launch(String json) throws IOException {
        params(json);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The don't-show-again flag is set before idling, so the posted parameter callback and
        // later resumes run as they would once the rate prompt has been answered.
        AppUtils.setBooleanPref(activity, AppUtils.KEY_DONTSHOWAGAIN, true);
        // Runs the Runnable that updateOnlineConfig posted; without it onDataReceived never fires
        // and no enter ad appears.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Dialog dialog) {
        return String.valueOf(shadowOf((AlertDialog) dialog).getTitle());
    }

    /**
     * Counts every dialog shown during the test, dismissed ones included, so the total only grows,
     * for example 1 and then 2 across a pause and resume.
     */
    private static int shown(String title) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && title.equals(title(dialog))) {
                count++;
            }
        }
        return count;
    }

    /** The newest activity started, taken off the list. */
    private String started() {
        // Returns null once no started intent is left, which tests use to assert that nothing was
        // opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /**
     * Registers the package with the shadow package manager so the app's installed-package check
     * finds it.
     */
    private static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void parametersArriveAndOfferWallIsTheDefaultEnterAd() throws IOException {
        launch("{\"enterad\":\"\"}");

        // The "umeng_updated" preference being true shows that the parameter callback ran; an
        // empty enterad value still gives the offer wall.
        assertTrue(AppUtils.getBooleanPref(activity, "umeng_updated", false));
        assertEquals(1, shown("Offer wall"));
    }

    @Test
    public void withoutParameterFileNoEnterAd() {
        // params() is not called and tearDown cleared the property, so updateOnlineConfig returns
        // early and no callback is posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertFalse(AppUtils.getBooleanPref(activity, "umeng_updated", false));
        assertEquals(0, shown("Offer wall"));
    }

    @Test
    public void enterDialogShowsOnceForMoreAppAndItsAdButtonOpensMoreApps() throws IOException {
        launch("{\"enterad\":\"dialog\",\"moreapp\":\"com.example.more\"}");

        Dialog enter = ShadowDialog.getLatestDialog();
        assertTrue(enter instanceof AdDialog);
        assertTrue(enter.isShowing());
        // The package is recorded as shown as soon as the dialog appears, before any button is
        // pressed.
        assertTrue(AppUtils.getStringPref(activity, AppUtils.KEY_ALREADY_SHOWED_APP, "").contains("com.example.more"));

        enter.findViewById(R.id.ad_btn).performClick();
        assertFalse(enter.isShowing());
        // The ad button starts two activities: the package's details page, then the publisher
        // search.
        assertEquals("market://details?id=com.example.more", started());
        assertEquals(PUBLISHER, started());

        // After the pause and resume the recorded package keeps a second AdDialog from appearing,
        // so the count over all shown dialogs stays 1.
        controller.pause().resume();
        idle();
        int enterDialogs = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            enterDialogs += dialog instanceof AdDialog ? 1 : 0;
        }
        assertEquals(1, enterDialogs);
    }

    @Test
    public void enterDialogCloseButtonAndBackDismissIt() throws IOException {
        launch("{\"enterad\":\"dialog\",\"moreapp\":\"com.example.more\"}");
        Dialog enter = ShadowDialog.getLatestDialog();

        enter.findViewById(R.id.close_btn).performClick();
        assertFalse(enter.isShowing());
        // The close button starts nothing.
        assertNull(started());

        // The dialog is shown again so that the back key is tested on its own.
        enter.show();
        enter.onBackPressed();
        assertFalse(enter.isShowing());
    }

    @Test
    public void promoYesRecordsAndOpensMarketPageThenNextPromoIsOffered() throws IOException {
        // Each beginN value is "package;title;message", separated by semicolons.
        launch("{\"enterad\":\"myad\",\"begin0\":\"com.example.a;App A;Try A\",\"begin1\":\"com.example.b;App B;Try B\"}");
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App A", title(promo));
        assertEquals("Try A", shadowOf(promo).getMessage().toString());

        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(promo.isShowing());
        assertTrue(AppUtils.getStringPref(activity, AppUtils.KEY_ALREADY_SHOWED_APP, "").contains("com.example.a"));
        assertEquals("market://details?id=com.example.a", started());

        controller.pause().resume();
        idle();
        // App A is recorded now, so the next resume offers the following entry.
        assertEquals("App B", title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void promoNoRecordsOnly() throws IOException {
        launch("{\"enterad\":\"myad\",\"begin0\":\"com.example.a;App A;Try A\"}");
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();

        promo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(promo.isShowing());
        assertTrue(AppUtils.getStringPref(activity, AppUtils.KEY_ALREADY_SHOWED_APP, "").contains("com.example.a"));
        assertNull(started());

        controller.pause().resume();
        idle();
        assertEquals(1, shown("App A"));
    }

    @Test
    public void promoSkipsShortInstalledAndRecordedEntries() throws IOException {
        // The activity is created first with empty parameters so the installed package and the
        // recorded preference exist before the real parameters arrive.
        params("{}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        install(activity, "com.example.installed");
        AppUtils.setStringPref(activity, AppUtils.KEY_ALREADY_SHOWED_APP, ";com.example.recorded");
        AdManager.enableAds();

        params("{\"enterad\":\"myad\",\"begin0\":\"com.example.short;Short\","
                + "\"begin1\":\"com.example.installed;Installed;m\",\"begin2\":\"com.example.recorded;Recorded;m\","
                + "\"begin4\":\"com.example.fresh;Fresh;m\"}");
        MobclickAgent.updateOnlineConfig(activity);
        // Both posted callbacks run here. begin0 has only two fields, begin1's package is
        // installed, begin2's is recorded and begin3 is absent, so the latest alert is the Fresh
        // promo.
        idle();

        assertEquals("Fresh", title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void moreAppsRoutesByMoreAppParameter() throws IOException {
        activity = launch("{}");
        install(activity, "com.example.installed");
        AdManager adManager = new AdManager(activity, new Handler());
        // Each row pairs a moreapp value with the first URI it should start. A missing package
        // goes to its details page, an installed package or an empty value to the publisher
        // search, and "SomeStudio" to a search for that publisher.
        String[][] routes = {
                {"com.example.missing", "market://details?id=com.example.missing"},
                {"com.example.installed", PUBLISHER},
                {"", PUBLISHER},
                {"SomeStudio", "market://search?q=pub:SomeStudio"},
        };
        for (String[] route : routes) {
            params("{\"moreapp\":\"" + route[0] + "\"}");
            MobclickAgent.updateOnlineConfig(activity);
            adManager.openMoreApps();
            // route[0] is the failure message, so a broken row names its own moreapp value.
            assertEquals(route[0], route[1], started());
            assertEquals(PUBLISHER, started());
        }
    }

    @Test
    public void enterAdShowsOncePerResumeAndPauseAllowsItAgain() throws IOException {
        launch("{\"enterad\":\"myad\",\"begin0\":\"com.example.a;App A;Try A\"}");
        assertEquals(1, shown("App A"));

        // A second parameter delivery while the activity stays resumed shows no further promo.
        MobclickAgent.updateOnlineConfig(activity);
        idle();
        assertEquals(1, shown("App A"));

        // Pausing sets canShowAd again, so the next resume shows the promo a second time and the
        // total reaches 2.
        controller.pause();
        assertTrue(AdManager.canShowAd);
        controller.resume();
        idle();
        assertEquals(2, shown("App A"));
    }

    @Test
    public void backShowsOfferWallAndClosingItFinishes() throws IOException {
        launch("{}");

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog offerWall = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offer wall", title(offerWall));

        // Close dismisses the offer wall; its dismiss listener sends OFFERWALL_CLOSED, which
        // finishes the activity.
        offerWall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutNetworkFinishesAtOnce() throws IOException {
        launch("{}");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing mobile network info leaves no active network; the offer-wall count taken first
        // proves that back shows none.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        int offerWalls = shown("Offer wall");

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(offerWalls, shown("Offer wall"));
    }

    @Test
    public void settingsSessionRunsAndMainPauseReenablesEnterAd() throws IOException {
        launch("{\"enterad\":\"mcore\"}");
        // The mcore enter ad leaves canShowAd false.
        assertFalse(AdManager.canShowAd);

        // A full RemoteSettings session runs to destroy without touching the flag; only the main
        // activity's pause sets it back to true.
        Robolectric.buildActivity(RemoteSettings.class).setup().pause().stop().destroy();
        controller.pause();
        assertTrue(AdManager.canShowAd);
    }
}
