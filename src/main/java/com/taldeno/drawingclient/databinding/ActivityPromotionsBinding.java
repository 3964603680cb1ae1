/*
 * Wraps the view tree of the activity_promotions layout, holding typed, final references to
 * fifteen child views plus the RelativeLayout root. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up every child by id and calls the private constructor only when all of them are
 * found. A missing child stops binding with a NullPointerException naming that id, so a returned
 * binding never holds a null field. The fields are set once and never reassigned, so a binding
 * stays tied to the tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityPromotionsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot. bind obtains it by
   * casting the view it was given, so it is the same object the caller passed in or that inflate
   * created.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout connectivityOverlay;

  @NonNull
  public final PercentLinearLayout llContainer;

  @NonNull
  public final ViewSwitcher loadingSwitcher;

  @NonNull
  public final TextView loadingText;

  /**
   * Found under the id log_out_button, whose spelling differs from this field name, so renaming
   * the id in the layout must be matched in bind.
   */
  @NonNull
  public final IconTextView logOutButton;

  @NonNull
  public final View overlayBackground;

  /**
   * Found under the id progress_wheel, which is spelled differently from this field in the same
   * way.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final ImageView promotionsImage;

  @NonNull
  public final TextView promotionsTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNetworkDescription;

  @NonNull
  public final TextView txtNetworkStatus;

  @NonNull
  public final TextView txtVersion;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the order bind passes them in, because several parameters share the
   * type TextView and a swap would still compile.
   */
  private ActivityPromotionsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout connectivityOverlay, @NonNull PercentLinearLayout llContainer,
      @NonNull ViewSwitcher loadingSwitcher, @NonNull TextView loadingText,
      @NonNull IconTextView logOutButton, @NonNull View overlayBackground,
      @NonNull ProgressWheel progressWheel, @NonNull ImageView promotionsImage,
      @NonNull TextView promotionsTitle, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtNetworkDescription,
      @NonNull TextView txtNetworkStatus, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.connectivityOverlay = connectivityOverlay;
    this.llContainer = llContainer;
    this.loadingSwitcher = loadingSwitcher;
    this.loadingText = loadingText;
    this.logOutButton = logOutButton;
    this.overlayBackground = overlayBackground;
    this.progressWheel = progressWheel;
    this.promotionsImage = promotionsImage;
    this.promotionsTitle = promotionsTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtNetworkDescription = txtNetworkDescription;
    this.txtNetworkStatus = txtNetworkStatus;
    this.txtVersion = txtVersion;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag always false makes the inflater return the layout root itself
    // rather than the parent. Passing parent still lets the root receive layout parameters
    // generated by that parent.
    View root = inflater.inflate(R.layout.activity_promotions, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks up the children of the inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order, from appbar first to txtVersion last. For
   * example, if both appbar and toolbar are absent, the block is left at appbar and the error
   * names only that id; toolbar is reported only once appbar exists.
   */
  @NonNull
  public static ActivityPromotionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView, so an id carried by rootView itself
      // does not count as found.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.connectivityOverlay;
      RelativeLayout connectivityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (connectivityOverlay == null) {
        break missingId;
      }

      id = R.id.llContainer;
      PercentLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.log_out_button;
      IconTextView logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.promotionsImage;
      ImageView promotionsImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionsImage == null) {
        break missingId;
      }

      id = R.id.promotionsTitle;
      TextView promotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the passed view is not a RelativeLayout, even when
      // every child was found.
      return new ActivityPromotionsBinding((RelativeLayout) rootView, appbar,
          connectivityOverlay, llContainer, loadingSwitcher, loadingText, logOutButton,
          overlayBackground, progressWheel, promotionsImage, promotionsTitle, recyclerView, toolbar,
          txtNetworkDescription, txtNetworkStatus, txtVersion);
    }
    // Reached only through a break, with id still holding the value whose lookup failed.
    // getResourceName turns that id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
