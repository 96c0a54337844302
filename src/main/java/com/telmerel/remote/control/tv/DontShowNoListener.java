/*
 * Handles the rate dialog's negative button, which carries the approving label: it hides the
 * dialog, blocks future showings, and opens this app's store page.
 */
package com.telmerel.remote.control.tv;

import android.app.Activity;
import android.content.DialogInterface;

final class DontShowNoListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    DontShowNoListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.rateDialog.dismiss();
        AppUtils.setBooleanPref(activity, AppUtils.KEY_DONTSHOWAGAIN, true);
        AppUtils.openRatePage(activity);
    }
}
