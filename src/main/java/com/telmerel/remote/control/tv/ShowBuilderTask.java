/*
 * Runnable posted to AdManager's handler. It creates and shows the promo dialog from a prepared
 * builder and stores it in adManager.dialog for the promo listeners. It then tints the positive
 * button green, which must follow show() because the buttons exist only after that.
 */
package com.telmerel.remote.control.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

final class ShowBuilderTask implements Runnable {
    final AdManager adManager;
    private final AlertDialog.Builder builder;

    ShowBuilderTask(AdManager adManager, AlertDialog.Builder builder) {
        this.adManager = adManager;
        this.builder = builder;
    }

    public final void run() {
        adManager.dialog = builder.create();
        adManager.dialog.show();
        adManager
                .dialog
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .getBackground()
                .setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
    }
}
