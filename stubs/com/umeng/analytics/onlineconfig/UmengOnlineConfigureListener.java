/*
 * Stand-in for the Umeng online-parameter listener, which can't be had here: only what this app uses.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

    void onDataReceived(JSONObject json);
}
