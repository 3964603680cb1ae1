/*
 * Binds the drawing_winner_header layout, rooted in a LinearLayout, to seven typed child views.
 * inflate builds the tree detached, optionally adds it to a parent, and passes it to bind. bind
 * finds each child by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.fliplayout.FlipLayout;

public final class DrawingWinnerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlipLayout flipLayout;

  @NonNull
  public final TextView lastDrawingTimeToday;

  @NonNull
  public final TextView nextDrawingTimeToday;

  @NonNull
  public final TextView remainingDrawsToday;

  @NonNull
  public final TextView tvDrawHistory;

  @NonNull
  public final TextView tvDrawHistoryEmpty;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vHistorySpacer;

  /**
   * Only bind calls this, after all seven views are found. Five parameters are TextViews, so the
   * argument order in bind must match this list.
   */
  private DrawingWinnerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FlipLayout flipLayout, @NonNull TextView lastDrawingTimeToday,
      @NonNull TextView nextDrawingTimeToday, @NonNull TextView remainingDrawsToday,
      @NonNull TextView tvDrawHistory, @NonNull TextView tvDrawHistoryEmpty,
      @NonNull View vHistorySpacer) {
    this.rootView = rootView;
    this.flipLayout = flipLayout;
    this.lastDrawingTimeToday = lastDrawingTimeToday;
    this.nextDrawingTimeToday = nextDrawingTimeToday;
    this.remainingDrawsToday = remainingDrawsToday;
    this.tvDrawHistory = tvDrawHistory;
    this.tvDrawHistoryEmpty = tvDrawHistoryEmpty;
    this.vHistorySpacer = vHistorySpacer;
  }

  /**
   * Returns the same LinearLayout that bind received, typed so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawingWinnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingWinnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout root; a true
    // attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.drawing_winner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from flipLayout to vHistorySpacer. If tvDrawHistory and vHistorySpacer are both
   * absent, the message names tvDrawHistory only, and a search below rootView never matches
   * rootView itself.
   */
  @NonNull
  public static DrawingWinnerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flipLayout;
      FlipLayout flipLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipLayout == null) {
        break missingId;
      }

      id = R.id.lastDrawingTimeToday;
      TextView lastDrawingTimeToday = ViewBindings.findChildViewById(rootView, id);
      if (lastDrawingTimeToday == null) {
        break missingId;
      }

      id = R.id.nextDrawingTimeToday;
      TextView nextDrawingTimeToday = ViewBindings.findChildViewById(rootView, id);
      if (nextDrawingTimeToday == null) {
        break missingId;
      }

      id = R.id.remainingDrawsToday;
      TextView remainingDrawsToday = ViewBindings.findChildViewById(rootView, id);
      if (remainingDrawsToday == null) {
        break missingId;
      }

      id = R.id.tvDrawHistory;
      TextView tvDrawHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawHistory == null) {
        break missingId;
      }

      id = R.id.tvDrawHistoryEmpty;
      TextView tvDrawHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.vHistorySpacer;
      View vHistorySpacer = ViewBindings.findChildViewById(rootView, id);
      if (vHistorySpacer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the bound root is not a LinearLayout.
      return new DrawingWinnerHeaderBinding((LinearLayout) rootView, flipLayout,
          lastDrawingTimeToday, nextDrawingTimeToday, remainingDrawsToday, tvDrawHistory,
          tvDrawHistoryEmpty, vHistorySpacer);
    }
    // Reached only after a break, with id holding the value whose lookup failed; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
