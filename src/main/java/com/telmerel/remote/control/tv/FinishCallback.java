/*
 * Offer wall callback passed by showAd: whatever confirmation type arrives, it finishes
 * AdManager's activity.
 */
package com.telmerel.remote.control.tv;

import com.ironsource.mobilcore.CallbackResponse;

final class FinishCallback implements CallbackResponse {
    final AdManager adManager;

    FinishCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void onConfirmation(CallbackResponse.TYPE arg0) {
        adManager.activity.finish();
    }
}
