/*
 * Handles the rate dialog's positive button, which carries the declining label: it sets
 * dontshowagain, so the dialog never returns, then hides it.
 */
package com.telmerel.remote.control.tv;

import android.app.Activity;
import android.content.DialogInterface;

final class DontShowYesListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    DontShowYesListener(Activity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.setBooleanPref(activity, AppUtils.KEY_DONTSHOWAGAIN, true);
        AppUtils.rateDialog.dismiss();
    }
}
