/*
 * Settings screen built from the remotetv_settings XML, with Umeng session tracking in onResume
 * and onPause. When the sound or vibrate checkbox is tapped, its new state is copied under the
 * same key into the AppUtils preference file. MainActivity reads key_vibrate from that file, with
 * true as the default.
 */
package com.telmerel.remote.control.tv;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.umeng.analytics.MobclickAgent;

public class RemoteSettings extends PreferenceActivity {

  public RemoteSettings() {
  }

  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Sets appName and packageName here too, as every activity's onCreate does.
      AppUtils.initAppInfo(this);
      setContentView(R.layout.settings_layout);
      addPreferencesFromResource(R.xml.remotetv_settings);
  }

  protected void onDestroy() {
      super.onDestroy();
  }

  protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
  }

  /**
   * findPreference is called again on each click and compared by identity; any other preference
   * goes straight to the default handling.
   */
  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
      if (preference == findPreference(KEY_SOUNDON)) {
          if (((CheckBoxPreference) preference).isChecked()) {
              AppUtils.setBooleanPref(this, KEY_SOUNDON, true);
          } else {
              AppUtils.setBooleanPref(this, KEY_SOUNDON, false);
          }
      } else if (preference == findPreference(KEY_VIBRATE)) {
          if (((CheckBoxPreference) preference).isChecked()) {
              AppUtils.setBooleanPref(this, KEY_VIBRATE, true);
          } else {
              AppUtils.setBooleanPref(this, KEY_VIBRATE, false);
          }
      }
      return super.onPreferenceTreeClick(preferenceScreen, preference);
  }

  protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
  }

  public static final String KEY_SOUNDON = "key_soundon";
  public static final String KEY_VIBRATE = "key_vibrate";

}
