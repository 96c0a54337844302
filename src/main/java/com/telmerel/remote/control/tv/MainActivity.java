/*
 * Main screen: a power button that toggles its image and vibrates if the setting allows, a menu
 * for settings and the offer wall, and the ad flow. onCreate builds AdManager with a Handler whose
 * posts later show dialogs. onResume runs the entry ad, then shows the rate dialog or else the
 * offer wall, and clears offerLocked last. onPause re-enables the entry ad. Back presses go
 * through AdManager.showAd, which decides whether the activity finishes.
 */
package com.telmerel.remote.control.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.ironsource.mobilcore.MobileCore;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity implements View.OnClickListener {

    private AdManager adManager;
    ImageButton powerButton;
    boolean powerOn = false;

    public static String publisherName = "ExampleDev";

    static {
        try {
            // A missing native library is tolerated: the Error is caught, so class loading
            // continues.
            System.loadLibrary("locSDK3");
        } catch (Error e) {

        }
    }

    public static String packageName = "com.telmerel.remote.control.tv";

    @Override
    public void onBackPressed() {
        adManager.showAd("ad1");
    }

    @Override
    public void onClick(View v) {

        // Vibration defaults to on until the user changes the setting.
        if (AppUtils.getBooleanPref(this, RemoteSettings.KEY_VIBRATE, true)) {
            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vib.vibrate(200);
        }

        switch (v.getId()) {
            case R.id.power:
                powerOn = !powerOn;
                if (powerOn)
                    powerButton.setImageResource(R.drawable.btn_power_on);
                else
                    powerButton.setImageResource(R.drawable.btn_power_off);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        AppUtils.initAppInfo(this);
        // A Handler created without arguments binds to the current looper, which is the main
        // thread here.
        adManager = new AdManager(this, new Handler());

        powerButton = findViewById(R.id.power);
        powerButton.setOnClickListener(this);

        MobileCore.directToMarket(this);
        MobileCore.showStickee(this);

        // Close when running under a different package name
        if (!this.getPackageName().equals(packageName))
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent();
                intent.setClass(this, RemoteSettings.class);
                startActivity(intent);
                break;
            case R.id.action_games:
                adManager.showOfferWallIfEnabled();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Re-arming canShowAd here lets the next onResume run showEnterAd again.
        AdManager.enableAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        adManager.showEnterAd();
        // The offer wall opens whenever the rate dialog was not shown, whether it was dismissed
        // earlier or the device is offline.
        if (!AppUtils.showRateDialogIfNeeded(this)) {
            adManager.showOfferWall();
        }
        // This comes after the other ad calls, so the next back press may show the offer wall
        // again.
        adManager.unlockOffer();
    }
}
