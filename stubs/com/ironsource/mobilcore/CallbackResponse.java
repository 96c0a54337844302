/*
 * Stand-in for the MobileCore ad SDK's callback, which can't be had here: only what this app uses.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE {
        OFFERWALL_CLOSED
    }

    void onConfirmation(TYPE type);
}
