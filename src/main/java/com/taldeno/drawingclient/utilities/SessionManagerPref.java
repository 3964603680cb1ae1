package com.taldeno.drawingclient.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.taldeno.drawingclient.App;

/**
 * Utility to manage basic settings to be saved offline for server access.
 *
 * makes it possible to persist the state of the web services at time of login even through network outage.
 */
public class SessionManagerPref
{
    private String PREF_NAME = "pref_login_session";

    private SharedPreferences sharedPreferences;
    private Editor editor;

    public static final String KEY_ISLOGGEDIN = "isLoggedIn";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_BASE_ENDPOINT_URL = "baseEndpointUrl";
    public static final String KEY_USERID = "userId";
    
    public SessionManagerPref(Context context)
    {
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        this.editor = sharedPreferences.edit();
    }

    // Called when login is successful.
    public void createLoginSession(String username, String password, Integer userId)
    {
        // Save current offline state/user info
        editor.putString(KEY_USERNAME, username);
        // The password argument is never stored. Any value left under KEY_PASSWORD is removed
        // instead.
        editor.remove(KEY_PASSWORD);
        editor.putBoolean(KEY_ISLOGGEDIN, true);
        // userId is unboxed into putInt, so null throws a NullPointerException.
        editor.putInt(KEY_USERID, userId);

        editor.commit();

        App.get.logUser();
    }

    /**
     * Clear saved username, password and logged-in state.
     */
    public void clearLoginSession()
    {
        // Putting a null string removes the key, so getUserName returns null afterwards. The user
        // id and base endpoint URL are kept, and getUserId still returns the last id.
        editor.putString(KEY_USERNAME, null);
        editor.putString(KEY_PASSWORD, null);
        editor.putBoolean(KEY_ISLOGGEDIN, false);

        editor.commit();
    }



    /**
     * Set Username.. to update it in offline storage
     */
    public void setUserName(String username)
    {
        editor.putString(KEY_USERNAME, username);

        editor.commit();
    }

    public void setBaseEndpointUrl(String baseEndpointUrl)
    {
        editor.putString(KEY_BASE_ENDPOINT_URL, baseEndpointUrl);
        editor.commit();
    }

    public String getBaseEndpointUrl()
    {
        // Returns null until setBaseEndpointUrl is called. Clearing the login session does not
        // remove it.
        return sharedPreferences.getString(KEY_BASE_ENDPOINT_URL, null);
    }

    public Integer getUserId()
    {
        // Returns 0 when no user id has been stored.
        return sharedPreferences.getInt(KEY_USERID, 0);
    }

    public String getUserName()
    {
        return sharedPreferences.getString(KEY_USERNAME, null);
    }

    public boolean isLoggedIn()
    {
        return sharedPreferences.getBoolean(KEY_ISLOGGEDIN, false);
    }
}
