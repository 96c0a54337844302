/*
 * Stand-in for the MobileCore ad SDK, an ad service that can't be had here and is not rebuilt:
 * only the members this app calls. The offer wall is a plain dialog; when it is closed, a given
 * callback gets onConfirmation.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class MobileCore {

    public enum LOG_TYPE {
        PRODUCTION
    }

    public enum AD_UNITS {
        OFFERWALL
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnit) {
    }

    public static void directToMarket(Activity activity) {
    }

    public static void showStickee(Activity activity) {
    }

    public static void showOfferWall(Activity activity, final CallbackResponse callback) {
        AlertDialog offerWall = new AlertDialog.Builder(activity)
                .setTitle("Offer wall")
                .setMessage("Offers are shown here.")
                .setPositiveButton("Close", null)
                .create();
        if (callback != null) {
            offerWall.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED);
                }
            });
        }
        offerWall.show();
    }
}
