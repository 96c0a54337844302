package com.telmerel.remote.control.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Random;

public final class AppUtils {
    public static String appName = "YOUR-APP-NAME";
    public static String packageName = "YOUR-PACKAGE-NAME";

    public static final String KEY_ALREADY_SHOWED_APP = "AlreadyShowedApp";

    /**
     * Each activity's onCreate calls this to replace the static defaults with the real label and
     * package.
     */
    public static void initAppInfo(Activity activity) {
        appName = activity.getResources().getString(R.string.app_name);
        packageName = activity.getPackageName();
    }

    public static void openPublisherPage(Context context) {
        String search = "market://search?q=pub:" + MainActivity.publisherName;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(search));
        context.startActivity(i);
    }

    public static void openPublisherSearch(Context context, String query) {
        String search = "market://search?q=pub:" + query;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(search));
        context.startActivity(i);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        // Every getter and setter here opens the same file name, so all app preferences share one
        // store.
        return context.getSharedPreferences("__",
                Context.MODE_PRIVATE).edit();
    }

    public static String getStringPref(Context context, String key,
                                       String defaultValue) {
        SharedPreferences preferences = context
                .getSharedPreferences("__",
                        Context.MODE_PRIVATE);
        String result = defaultValue;
        if (preferences.contains(key)) {
            result = preferences.getString(key, defaultValue);
        }
        return result;
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = AppUtils.getPrefsEditor(context);
        editor.putString(key, value);
        // commit writes synchronously, so a read right after this sees the new value.
        editor.commit();
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanPref(Context context, String key,
                                         boolean defaultValue) {
        SharedPreferences preferences = context
                .getSharedPreferences("__",
                        Context.MODE_PRIVATE);
        boolean result = defaultValue;
        if (preferences.contains(key))
            result = preferences.getBoolean(key, defaultValue);
        return result;
    }

    /**
     * Existence is tested by requesting package info; NameNotFoundException means the package is
     * not installed.
     */
    public static boolean isAppInstalled(Context ctx, String pkgName) {
        PackageManager packageManager = ctx.getPackageManager();

        try {
            packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public static void openRatePage(Context context) {
        String url = "market://details?id=" + packageName;
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(myAppLinkToMarket);
    }

    /**
     * Each of these has a single entry, so the title and message are fixed; only the button labels
     * vary between showings.
     */
    static String[] titles = { "Love this app?" };
    static String[] messages = {
            "Please rate 5 stars and help us!"};
    /**
     * The label sets are crossed. The negative button gets the approving words and leads to the
     * rate page through DontShowNoListener. The positive button gets the declining words and only
     * hides the dialog.
     */
    static String[] negativeLabels = { "Really Good!", "Nice",
            "Love it!", "Good", "5 stars", "Yes" };
    static String[] positiveLabels = { "No, thanks", "Too bad",
            "Don't like it", "No", "Close" };
    static String[] feedbackLabels = { "Needs work",
            "No good", "Need improve", "Need optimize" };

    /**
     * Kept static so DontShowYesListener and DontShowNoListener can reach it.
     */
    static AlertDialog rateDialog = null;
    static Random random = new Random();

    public static final String KEY_DONTSHOWAGAIN = "dontshowagain";

    /**
     * A connecting or connected state on Wi-Fi or mobile counts as available; a null NetworkInfo
     * counts as absent, and other transports are not checked.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiAvailable = (wifiNetwork != null && (wifiNetwork.getState() == NetworkInfo.State.CONNECTED || wifiNetwork.getState() == NetworkInfo.State.CONNECTING));

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileAvailable = (mobileNetwork != null && (mobileNetwork.getState() == NetworkInfo.State.CONNECTED || mobileNetwork.getState() == NetworkInfo.State.CONNECTING));

        return wifiAvailable || mobileAvailable;
    }

    /**
     * Returns true only when the dialog was actually shown. Both the dontshowagain flag and having
     * no network give false, which makes MainActivity open the offer wall instead.
     */
    public static boolean showRateDialogIfNeeded(Activity activity) {
        boolean dialogShown = false;
        boolean dontShowAgain = AppUtils.getBooleanPref(activity, KEY_DONTSHOWAGAIN, false);
        if (!dontShowAgain) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                dialogShown = false;
            } else {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                String title = titles[AppUtils.random.nextInt(titles.length)];
                String message = messages[AppUtils.random.nextInt(messages.length)];

                localBuilder.setTitle(title);
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(positiveLabels[AppUtils.random.nextInt(positiveLabels.length)], new DontShowYesListener(activity));
                localBuilder.setNegativeButton(negativeLabels[AppUtils.random.nextInt(negativeLabels.length)], new DontShowNoListener(activity));
                rateDialog = localBuilder.create();
                // Touches outside the dialog do not close it.
                rateDialog.setCanceledOnTouchOutside(false);
                rateDialog.show();

                // AlertDialog creates its buttons only in show(), so the green tint on the
                // negative button has to come after show().
                rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getBackground()
                        .setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
                dialogShown = true;
            }
        }
        return dialogShown;

    }

    public static void openMarketPage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        context.startActivity(intent);
    }
}
