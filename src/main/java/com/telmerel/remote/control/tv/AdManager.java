/*
 * Coordinates the app's ads. The constructor starts the MobileCore offer wall and requests Umeng
 * online config. When that config arrives, ConfigCallback sets the umeng_updated flag and calls
 * showEnterAd. showEnterAd reads the "enterad" label and may open the offer wall, post an
 * AdDialog, or post a promo dialog built from the config entries begin0 to begin4. Packages
 * already offered are appended to a shared preference so they are skipped later. showAd handles
 * back presses. The static canShowAd and the offerLocked field limit repeat showings, and
 * MainActivity's onPause and onResume reset them.
 */
package com.telmerel.remote.control.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.ironsource.mobilcore.MobileCore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public final class AdManager {

    Activity activity;

    String keyPart1;
    String keyPart2;
    String keyPart3;
    String keyPart4;
    String keyPart5;
    String keyPart6;
    String keyPart7;
    String keyPart8;
    String keyPart9;
    String keyPart10;
    String keyPart11;

    /**
     * Set by showAd once it tries the offer wall; while it is set, a further showAd only finishes
     * the activity. unlockOffer clears it.
     */
    private boolean offerLocked;
    String keyPart12;
    String keyPart13;

    private final String umengUpdatedKey;

    String keyPart14;
    String keyPart15;
    private Handler handler;
    private int currentIndex;
    public AdManager(Activity activity, Handler handler) {
        offerLocked = false;
        currentIndex = -1;
        keyPart1 = "YOUR-MOBILECORE-DEV-HASH";
        keyPart2 = "";
        keyPart3 = "";
        keyPart4 = "";
        keyPart5 = "";
        keyPart6 = "";
        keyPart7 = "";
        keyPart8 = "";
        keyPart9 = "";
        keyPart10 = "";
        keyPart11 = "";
        keyPart12 = "";
        keyPart13 = "";
        keyPart14 = "";
        keyPart15 = "";
        umengUpdatedKey = "umeng_updated";
        this.activity = activity;
        this.handler = handler;
        // MobileCore developer hash is assembled from the parts above
        String keyPart = keyPart1 + keyPart2 + keyPart3+keyPart4 + keyPart5 + keyPart6+keyPart7 + keyPart8 + keyPart9+keyPart10 + keyPart11 + keyPart12+keyPart13 + keyPart14 + keyPart15;
        // Only the offer wall ad unit is initialised, in production log mode. The Umeng config
        // request follows, and its listener runs showEnterAd when data arrives.
        MobileCore.init(this.activity, keyPart, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.OFFERWALL);
        MobclickAgent.updateOnlineConfig(this.activity);
        MobclickAgent.setOnlineConfigureListener(new ConfigCallback(this));
    }

    /**
     * The flag is static, so it covers every AdManager instance. showEnterAd clears it, so the
     * entry ad runs at most once until enableAds, called from MainActivity.onPause, sets it again.
     */
    public static boolean canShowAd = true;

    public static void enableAds() {
        canShowAd = true;
    }

    /**
     * Each nextPromoApp call rebuilds this list from the current config.
     */
    public static ArrayList<PromoApp> promoApps = new ArrayList<PromoApp>();

    /**
     * Passes null as the callback, whereas showAd passes FinishCallback to finish the activity. An
     * exception from the SDK is printed and swallowed.
     */
    private void openOfferWall() {
        try {
            MobileCore.showOfferWall(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each config value begin0 to begin4 is split on ";" as package;title;message. An entry is
     * dropped if it has fewer than three fields, an empty package, or an installed package. For
     * example, "com.a.b;Try;Nice app" gives a PromoApp for com.a.b unless that app is installed.
     * The method returns the first remaining app not named in the already-shown preference, or
     * null if there is none.
     */
    private PromoApp nextPromoApp() {
        ArrayList<PromoApp> newlist = new ArrayList<PromoApp>();

        for (int i = 0; i < 5; i++) {
            String begin = "begin" + i;

            String promoConfig = MobclickAgent.getConfigParams(activity, begin);
            String parts[] = promoConfig.split(";");
            if (parts != null && parts.length >= 3 && (!parts[0].equals(""))
                    && !AppUtils.isAppInstalled(activity, parts[0])) {
                PromoApp promoApp = new PromoApp(this);
                promoApp.packageName = parts[0];
                promoApp.title = parts[1];
                promoApp.message = parts[2];
                newlist.add(promoApp);
            }
        }

        promoApps.clear();
        promoApps.addAll(newlist);

        PromoApp nextApp = null;
        String alreadyShowedApps = AppUtils.getStringPref(activity,
                AppUtils.KEY_ALREADY_SHOWED_APP, "");
        for (int i = 0; i < AdManager.promoApps.size(); i++) {
            PromoApp promoApp = AdManager.promoApps.get(i);
            // The shown list is one ";"-joined string, so membership is a substring test;
            // installed state is checked again here.
            if (alreadyShowedApps.contains(promoApp.packageName)
                    || AppUtils.isAppInstalled(activity,
                    promoApp.packageName)) {
                continue;
            } else {
                nextApp = promoApp;
                break;
            }
        }

        return nextApp;
    }

    public final void unlockOffer() {
        offerLocked = false;
    }


    /**
     * Both "ad1" and "ad2" map to "mcore". Any other label, such as "ad3", leaves adType empty:
     * offerLocked is still set, no wall is shown, and the activity finishes at the end.
     */
    public final void showAd(String ad) {
        boolean adShown = false;
        String adType = "";

        if (ad.equals("ad1")) {
            adType = "mcore";
        } else if (ad.equals("ad2")) {
            adType = "mcore";
        }

        // If the offer was already tried since the last resume, or there is no network, back just
        // closes the activity.
        if (offerLocked || (!AppUtils.isNetworkAvailable(activity))) {
            activity.finish();
            return;
        }

        if (adType.equals("-") || adType.equals(";")) {
            activity.finish();
        }

        offerLocked = true;
        if (adType.contains("mcore")) {
            try {
                // FinishCallback finishes the activity once the SDK confirms, so the wall replaces
                // the normal back behaviour.
                MobileCore.showOfferWall(activity, new FinishCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            adShown = true;
        }

        if (!adShown) {
            activity.finish();
        }
    }

    public final void showOfferWallIfEnabled() {
        String type = "mcore";

        if (type.contains("mcore")) {
            openOfferWall();
        }
    }

    public final void showOfferWall() {
        openOfferWall();
    }


    /**
     * Runs only after config has been received at least once (the umeng_updated preference) and
     * while canShowAd is set. It clears canShowAd first, so later calls do nothing. An empty or
     * missing label falls back to "mcore". Labels are tested by substring, so a value such as
     * "mcore,dialog,myad" enables all three ad paths together.
     */
    public final void showEnterAd() {
        if (AppUtils.getBooleanPref(activity, umengUpdatedKey,
                false)
                && canShowAd) {
            String adLabel;
            AdManager.canShowAd = false;
            adLabel = MobclickAgent.getConfigParams(activity, "enterad");
            if (adLabel == null || adLabel.equals(""))
                adLabel = "mcore";

            if (adLabel.contains("mcore")) {
                openOfferWall();
            }

            String alreadyShowedApps = AppUtils.getStringPref(activity,
                    AppUtils.KEY_ALREADY_SHOWED_APP, "");
            String moreApp = MobclickAgent.getConfigParams(activity, "moreapp");

            // The AdDialog is posted only for a "moreapp" package that is neither installed nor
            // already shown. The package is recorded as shown before posting, so it is offered at
            // most once.
            if (adLabel.contains("dialog")) {
                if (!AppUtils.isAppInstalled(activity, moreApp)
                        && !alreadyShowedApps.contains(moreApp)) {
                    AppUtils.setStringPref(activity,
                            AppUtils.KEY_ALREADY_SHOWED_APP,
                            alreadyShowedApps + ";" + moreApp);

                    handler.post(new ShowDialogTask(this));

                }
            }

            PromoApp promoApp = nextPromoApp();

            // The promo dialog is shown through ShowBuilderTask on the handler. That task also
            // stores the created dialog in the dialog field that both promo listeners dismiss.
            if (adLabel.contains("myad") && promoApp != null
                    && handler != null) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                localBuilder.setTitle(promoApp.title);
                localBuilder.setMessage(promoApp.message);
                localBuilder.setPositiveButton("Yes", new PromoYesListener(this, promoApp));
                localBuilder.setNegativeButton("No", new PromoNoListener(this, promoApp));
                if (handler != null) {
                    handler.post(new ShowBuilderTask(this, localBuilder));
                }
            }
        }
    }

    /**
     * ShowBuilderTask assigns this field; PromoYesListener and PromoNoListener dismiss through it,
     * so they rely on that task having run first.
     */
    AlertDialog dialog = null;

    public final void openMoreApps() {
        AppUtils.openPublisherPage(activity);

        String moreApp;

        moreApp = MobclickAgent.getConfigParams(activity, "moreapp");
        if (moreApp == null || moreApp.equals(""))
            moreApp = "default";

        if (moreApp.startsWith("com.")) {
            if (AppUtils.isAppInstalled(activity, moreApp))
                AppUtils.openPublisherPage(activity);
            else
                AppUtils.openMarketPage(activity, moreApp);
        } else if (moreApp.equals("default"))
            AppUtils.openPublisherPage(activity);
        else
            AppUtils.openPublisherSearch(activity, moreApp);
    }
}
