/*
 * Stores the server-supplied version configuration and the internal WiFi name in a private
 * SharedPreferences file, so the last values outlive network outages. The constructor creates one
 * Editor that every setter reuses, and each write calls commit, which saves synchronously before
 * returning. The getters read straight from the preferences and return sentinel defaults for keys
 * that were never written, and AppConfigurationUtil.checkForUpdate relies on those defaults to
 * tell whether anything is stored.
 */
package com.taldeno.drawingclient.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Utility to manage basic version and configuration information, saving server settings for possible network outages.
 */
public class ConfigManagerPref
{
    private String PREF_NAME = "pref_client_config";

    private SharedPreferences sharedPreferences;
    private Editor editor;

    public static final String KEY_VERSION_NAME = "versionName";
    public static final String KEY_WIFI_NAME = "internalWifiName";
    public static final String KEY_VERSION_CODE = "versionCode";
    public static final String KEY_FORCE_UPDATE = "forceUpdate";

    public ConfigManagerPref(Context context)
    {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    /**
     * Save full configuration to local preferences.
     */
    public void saveConfig(String versionName, Integer versionCode, Boolean forceUpdate, String internalWifiName)
    {
        // putInt and putBoolean unbox versionCode and forceUpdate, so passing null for either
        // throws NullPointerException before anything is committed.
        editor.putString(KEY_VERSION_NAME, versionName);
        editor.putString(KEY_WIFI_NAME, internalWifiName);
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.putBoolean(KEY_FORCE_UPDATE, forceUpdate);

        editor.commit();
    }

    public void setVersionName(String name)
    {
        editor.putString(KEY_VERSION_NAME, name);

        editor.commit();
    }

    public void setVersionCode(Integer code)
    {
        editor.putInt(KEY_VERSION_CODE, code);

        editor.commit();
    }

    public void setForceUpdate(Boolean forceUpdate)
    {
        editor.putBoolean(KEY_FORCE_UPDATE, forceUpdate);

        editor.commit();
    }

    public void setInternalWifiName(String name)
    {
        editor.putString(KEY_WIFI_NAME, name);

        editor.commit();
    }

    public String getVersionName()
    {
        return sharedPreferences.getString(KEY_VERSION_NAME, null);
    }

    public Integer getVersionCode()
    {
        // -1 marks a code that was never saved, and checkForUpdate skips the version check when it
        // sees this value.
        return sharedPreferences.getInt(KEY_VERSION_CODE, -1);
    }

    public Boolean getForceUpdate()
    {
        return sharedPreferences.getBoolean(KEY_FORCE_UPDATE, false);
    }

    public String getInternalWifiName()
    {
        return sharedPreferences.getString(KEY_WIFI_NAME, null);
    }
}
