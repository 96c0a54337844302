/*
 * Umeng config listener: on any non-null config it stores the umeng_updated flag that showEnterAd
 * requires, then calls showEnterAd at once.
 */
package com.telmerel.remote.control.tv;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class ConfigCallback implements UmengOnlineConfigureListener {
    final AdManager adManager;

    ConfigCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void onDataReceived(JSONObject json) {
        if (json != null) {
            AppUtils.setBooleanPref(
                    adManager.activity, "umeng_updated", true);
            adManager.showEnterAd();
        }
    }
}
