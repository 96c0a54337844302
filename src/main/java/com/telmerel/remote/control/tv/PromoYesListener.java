/*
 * Accepts the promo dialog. Like PromoNoListener, it dismisses adManager.dialog and records the
 * package in the shown list, then opens that package's store page. Recording happens before the
 * store opens, so the app is not offered again even if the user backs out.
 */
package com.telmerel.remote.control.tv;

import android.content.DialogInterface;

final class PromoYesListener implements DialogInterface.OnClickListener {
    final AdManager adManager;
    private final PromoApp promoApp;

    PromoYesListener(AdManager adManager, PromoApp promoApp) {
        this.adManager = adManager;
        this.promoApp = promoApp;
    }

    public final void onClick(DialogInterface dialog, int which) {
        adManager.dialog.dismiss();
        String alreadyShowedApps = AppUtils.getStringPref(
                adManager.activity, AppUtils.KEY_ALREADY_SHOWED_APP, "");
        AppUtils.setStringPref(adManager.activity, AppUtils.KEY_ALREADY_SHOWED_APP,
                alreadyShowedApps + ";" + promoApp.packageName);
        AppUtils.openMarketPage(adManager.activity, promoApp.packageName);
    }
}
