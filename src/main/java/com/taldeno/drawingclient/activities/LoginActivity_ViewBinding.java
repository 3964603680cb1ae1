/*
 * Connects LoginActivity's view fields to the views with matching resource ids, and later
 * disconnects them. The one-argument constructor searches from the activity window's decor view.
 * The two-argument constructor fills each field through ButterKnife's Utils, which throws if a
 * required view is missing or has the wrong type. unbind nulls the target and all ten fields, and
 * calling it a second time throws.
 */
package com.taldeno.drawingclient.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.drawingclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a second
     * call.
     */
    private LoginActivity target;

    /**
     * The decor view is the window root, so the lookup covers the whole content view, which must
     * already be set.
     */
    public LoginActivity_ViewBinding(LoginActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity activity, View view) {
        this.target = activity;
        // The quoted text only names the field in the exception thrown when the view cannot be
        // found.
        activity.etUsername = Utils.findRequiredViewAsType(view, R.id.username, "field 'etUsername'", EditText.class);
        activity.etPassword = Utils.findRequiredViewAsType(view, R.id.password, "field 'etPassword'", EditText.class);
        // These views are looked up with findRequiredView and no cast, so mProgressView,
        // mLoginFormView and overlayBackground stay plain View fields.
        activity.mProgressView = Utils.findRequiredView(view, R.id.login_progress, "field 'mProgressView'");
        activity.mLoginFormView = Utils.findRequiredView(view, R.id.login_form, "field 'mLoginFormView'");
        activity.btnSignIn = Utils.findRequiredViewAsType(view, R.id.sign_in_button, "field 'btnSignIn'", Button.class);
        activity.ivPeLogo = Utils.findRequiredViewAsType(view, R.id.ivPELogo, "field 'ivPeLogo'", ImageView.class);
        activity.connectivityOverlay = Utils.findRequiredViewAsType(view, R.id.connectivityOverlay, "field 'connectivityOverlay'", RelativeLayout.class);
        activity.overlayBackground = Utils.findRequiredView(view, R.id.overlayBackground, "field 'overlayBackground'");
        activity.txtNetworkDescription = Utils.findRequiredViewAsType(view, R.id.txtNetworkDescription, "field 'txtNetworkDescription'", TextView.class);
        activity.txtNetworkStatus = Utils.findRequiredViewAsType(view, R.id.txtNetworkStatus, "field 'txtNetworkStatus'", TextView.class);
    }

    public void unbind() {
        LoginActivity activity = this.target;
        if (activity != null) {
            // Clearing target first means any later unbind call skips this block and reaches the
            // throw.
            this.target = null;
            activity.etUsername = null;
            activity.etPassword = null;
            activity.mProgressView = null;
            activity.mLoginFormView = null;
            activity.btnSignIn = null;
            activity.ivPeLogo = null;
            activity.connectivityOverlay = null;
            activity.overlayBackground = null;
            activity.txtNetworkDescription = null;
            activity.txtNetworkStatus = null;
            return;
        }
        // Reached only when unbind runs on a binding that is already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
