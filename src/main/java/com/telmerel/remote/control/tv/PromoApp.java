/*
 * One promoted app from the begin0 to begin4 config: its package, dialog title and message.
 */
package com.telmerel.remote.control.tv;

public final class PromoApp {
    public PromoApp(AdManager adManager) {
        this.adManager = adManager;
    }

    public String message;
    public String packageName;
    public String title;
    final AdManager adManager;
}
