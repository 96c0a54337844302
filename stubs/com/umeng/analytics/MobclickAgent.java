/*
 * Stand-in for the Umeng analytics and online-parameter server, which can't be had here:
 * only the members this app calls. Sessions are reported nowhere. The online parameters come
 * from this machine: a JSON object, as the server would send it, in the file that the system
 * property "umeng.onlineconfig" names. They are kept in the app's preferences and handed to
 * the listener on the main thread.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MobclickAgent {

    private static final String PREFS = "umeng_onlineconfig";
    private static final String KEY_PARAMS = "params";

    private static UmengOnlineConfigureListener listener;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
        listener = configureListener;
    }

    public static void updateOnlineConfig(Context context) {
        String path = System.getProperty("umeng.onlineconfig");
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            final JSONObject params = new JSONObject(
                    new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            prefs(context).edit().putString(KEY_PARAMS, params.toString()).commit();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onDataReceived(params);
                    }
                }
            });
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getConfigParams(Context context, String key) {
        try {
            return new JSONObject(prefs(context).getString(KEY_PARAMS, "{}")).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
