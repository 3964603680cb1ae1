/*
 * Binds the login screen layout to an object holding its RelativeLayout root and eleven required
 * children. These are the username and password fields, the sign-in button, a progress bar, form
 * containers, a logo image and a connectivity overlay with its background and status texts.
 * Callers inflate the layout or bind an existing root. bind checks each id in order and, at the
 * first one not found, throws with that id's resource name, so every public field is non-null once
 * construction succeeds.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout connectivityOverlay;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final ImageView ivPELogo;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView txtNetworkDescription;

  @NonNull
  public final TextView txtNetworkStatus;

  @NonNull
  public final EditText username;

  /**
   * Private so that the only way to get an instance is through bind, which passes only non-null
   * views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout connectivityOverlay, @NonNull LinearLayout emailLoginForm,
      @NonNull ImageView ivPELogo, @NonNull LinearLayout loginForm,
      @NonNull ProgressBar loginProgress, @NonNull View overlayBackground,
      @NonNull EditText password, @NonNull Button signInButton,
      @NonNull TextView txtNetworkDescription, @NonNull TextView txtNetworkStatus,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.connectivityOverlay = connectivityOverlay;
    this.emailLoginForm = emailLoginForm;
    this.ivPELogo = ivPELogo;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.overlayBackground = overlayBackground;
    this.password = password;
    this.signInButton = signInButton;
    this.txtNetworkDescription = txtNetworkDescription;
    this.txtNetworkStatus = txtNetworkStatus;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added when requested, so bind always works on the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // The labelled block lets every lookup break to one error path, with id holding the id that
    // was just tried.
    missingId: {
      id = R.id.connectivityOverlay;
      RelativeLayout connectivityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (connectivityOverlay == null) {
        break missingId;
      }

      // This id also appears in the config layout. Each binding searches only beneath its own
      // root, so the shared id causes no mix-up.
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.ivPELogo;
      ImageView ivPELogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPELogo == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class under this id is accepted.
      id = R.id.overlayBackground;
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.txtNetworkDescription;
      TextView txtNetworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkDescription == null) {
        break missingId;
      }

      id = R.id.txtNetworkStatus;
      TextView txtNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkStatus == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all eleven children are found. The cast requires the login layout's
      // root to be a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, connectivityOverlay,
          emailLoginForm, ivPELogo, loginForm, loginProgress, overlayBackground, password,
          signInButton, txtNetworkDescription, txtNetworkStatus, username);
    }
    // Converts the failed numeric id into its resource name so that the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
