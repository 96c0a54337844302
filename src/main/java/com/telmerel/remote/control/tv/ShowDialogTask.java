/*
 * Runnable posted by showEnterAd that shows a new AdDialog on the handler's thread, using
 * AdManager's activity as context.
 */
package com.telmerel.remote.control.tv;

final class ShowDialogTask implements Runnable {
    final AdManager adManager;

    ShowDialogTask(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void run() {
        new AdDialog(adManager, adManager.activity).show();
    }
}
