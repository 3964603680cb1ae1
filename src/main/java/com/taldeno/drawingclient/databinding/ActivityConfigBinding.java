/*
 * Wraps the configuration screen layout in an object that holds its root LinearLayout and three
 * required children: the save button, a form container and the endpoint URL field. Both inflate
 * overloads lead to bind, which looks up each id in turn. It either builds the binding or throws
 * with the name of the first absent id, so a caller never gets a binding with a null field.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveConfig;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final EditText etBaseEndpointUrl;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveConfig,
      @NonNull LinearLayout emailLoginForm, @NonNull EditText etBaseEndpointUrl) {
    this.rootView = rootView;
    this.btnSaveConfig = btnSaveConfig;
    this.emailLoginForm = emailLoginForm;
    this.etBaseEndpointUrl = etBaseEndpointUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added to the parent afterwards. The
    // parent's layout params are still applied, and bind gets the inflated root, not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // The labelled block gives every lookup one shared failure path. id always holds the resource
    // id tried last, so a break carries the missing id down to the error message.
    missingId: {
      id = R.id.btnSaveConfig;
      Button btnSaveConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveConfig == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.etBaseEndpointUrl;
      EditText etBaseEndpointUrl = ViewBindings.findChildViewById(rootView, id);
      if (etBaseEndpointUrl == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityConfigBinding((LinearLayout) rootView, btnSaveConfig, emailLoginForm,
          etBaseEndpointUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
