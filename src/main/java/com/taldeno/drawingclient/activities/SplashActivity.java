/*
 * Decides where the app starts, then finishes. A missing base endpoint URL leads to
 * ConfigActivity. Otherwise a logged-in session goes to PromotionsActivity and anything else goes
 * to LoginActivity.
 */
package com.taldeno.drawingclient.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.utilities.SessionManagerPref;

public class SplashActivity extends AppCompatActivity {
    private final SessionManagerPref sessionManager = App.sessionManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;

        // A user id of 0 clears the session first, so isLoggedIn below reflects the cleared state.
        if (this.sessionManager.getUserId().intValue() == 0) {
            this.sessionManager.clearLoginSession();
        }

        // The endpoint check comes first, so configuration is needed before login is considered.
        if (this.sessionManager.getBaseEndpointUrl() == null) {
            intent = new Intent(this, ConfigActivity.class);
        } else if (this.sessionManager.isLoggedIn()) {
            intent = new Intent(this, PromotionsActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // finish keeps the splash screen off the back stack.
        finish();
    }
}
