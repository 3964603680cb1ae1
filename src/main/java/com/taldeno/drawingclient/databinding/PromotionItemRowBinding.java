/*
 * Binds the views of the promotion_item_row layout, a LinearLayout root with six required
 * children, to typed public fields. inflate creates the row and hands it to bind. bind resolves
 * each child by id in a fixed order and constructs the binding. The first absent child ends the
 * lookup with an exception that names it.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;

public final class PromotionItemRowBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as a LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView tvNextDrawTime;

  @NonNull
  public final TextView tvTodaysDraws;

  private PromotionItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundView, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull View overlayView, @NonNull TextView tvNextDrawTime,
      @NonNull TextView tvTodaysDraws) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.overlayView = overlayView;
    this.tvNextDrawTime = tvNextDrawTime;
    this.tvTodaysDraws = tvTodaysDraws;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is not given layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params.
    // addView attaches afterwards, so bind gets the row itself rather than the parent.
    View root = inflater.inflate(R.layout.promotion_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionItemRowBinding bind(@NonNull View rootView) {
    // each required child is looked up in turn; the first missing id is reported
    int id;
    missingId: {
      id = R.id.background_view;
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // Looked up as a plain View, so this check only requires that some view carries the
      // overlay_view id, whatever its class.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.tvNextDrawTime;
      TextView tvNextDrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDrawTime == null) {
        break missingId;
      }

      id = R.id.tvTodaysDraws;
      TextView tvTodaysDraws = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysDraws == null) {
        break missingId;
      }

      // The root's own type is not checked before this cast; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PromotionItemRowBinding((LinearLayout) rootView, backgroundView, itemImage,
          itemName, overlayView, tvNextDrawTime, tvTodaysDraws);
    }
    // id still holds the last id tried, which is the missing one. For example, if only
    // tvTodaysDraws is absent, five lookups succeed and the exception names tvTodaysDraws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
