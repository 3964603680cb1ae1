/*
 * Exposes the drawing screen layout as typed fields: a PercentRelativeLayout root and twelve
 * required children. These are the back button, the header, a loading switcher with its progress
 * wheel and text, the promotion image and name, the recycler view, and a connectivity overlay with
 * its background and two message texts. Both inflate overloads end in bind, which resolves the ids
 * in a fixed order. If one is absent, bind throws with that id's resource name instead of
 * returning a binding with null fields.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityDrawingBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout connectivityOverlay;

  @NonNull
  public final PercentLinearLayout header;

  @NonNull
  public final ViewSwitcher loadingSwitcher;

  @NonNull
  public final TextView loadingText;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without breaking
   * the binding.
   */
  @NonNull
  public final View overlayBackground;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final ImageView promoImageView;

  @NonNull
  public final TextView promoName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNetworkDescription;

  @NonNull
  public final TextView txtOverlayMessage;

  /**
   * Private so that the only way to get an instance is through bind, after all twelve children
   * have been checked for null.
   */
  private ActivityDrawingBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout connectivityOverlay,
      @NonNull PercentLinearLayout header, @NonNull ViewSwitcher loadingSwitcher,
      @NonNull TextView loadingText, @NonNull View overlayBackground,
      @NonNull ProgressWheel progressWheel, @NonNull ImageView promoImageView,
      @NonNull TextView promoName, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNetworkDescription, @NonNull TextView txtOverlayMessage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.connectivityOverlay = connectivityOverlay;
    this.header = header;
    this.loadingSwitcher = loadingSwitcher;
    this.loadingText = loadingText;
    this.overlayBackground = overlayBackground;
    this.progressWheel = progressWheel;
    this.promoImageView = promoImageView;
    this.promoName = promoName;
    this.recyclerView = recyclerView;
    this.txtNetworkDescription = txtNetworkDescription;
    this.txtOverlayMessage = txtOverlayMessage;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated for the root; use the
    // three-argument form when the root must size itself against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards, so bind receives the inflated
    // root rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Each step first stores the id it is about to look up. A break therefore leaves the id of the
    // first view that was not found, and later views are never searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.connectivityOverlay;
      RelativeLayout connectivityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (connectivityOverlay == null) {
        break missingId;
      }

      id = R.id.header;
      PercentLinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingSwitcher;
      ViewSwitcher loadingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (loadingSwitcher == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      // The wheel comes from the materialish progress library. The lookup is typed by the declared
      // variable, so a view of another class under this id fails at assignment.
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.promoImageView;
      ImageView promoImageView = ViewBindings.findChildViewById(rootView, id);
      if (promoImageView == null) {
        break missingId;
      }

      id = R.id.promoName;
      TextView promoName = ViewBindings.findChildViewById(rootView, id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtNetworkDescription;
      TextView txtNetworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkDescription == null) {
        break missingId;
      }

      id = R.id.txtOverlayMessage;
      TextView txtOverlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout's root to be a
      // PercentRelativeLayout.
      return new ActivityDrawingBinding((PercentRelativeLayout) rootView, backButton,
          connectivityOverlay, header, loadingSwitcher, loadingText, overlayBackground,
          progressWheel, promoImageView, promoName, recyclerView, txtNetworkDescription,
          txtOverlayMessage);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
