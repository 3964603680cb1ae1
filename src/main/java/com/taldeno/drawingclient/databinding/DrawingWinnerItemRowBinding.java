/*
 * Binds the views of the drawing_winner_item_row layout to typed fields, so callers avoid repeated
 * id lookups. Both inflate overloads end in bind. bind finds five children by id and builds the
 * binding through the private constructor. A missing child stops it with an exception rather than
 * a partial binding. The swipeLayout field and the root are the same SwipeRevealLayout object.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;

public final class DrawingWinnerItemRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower SwipeRevealLayout type
   * rather than a plain View.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final PercentLinearLayout contentHolder;

  @NonNull
  public final TextView drawPrize;

  @NonNull
  public final TextView drawTime;

  @NonNull
  public final TextView drawWinner;

  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private DrawingWinnerItemRowBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull PercentLinearLayout contentHolder, @NonNull TextView drawPrize,
      @NonNull TextView drawTime, @NonNull TextView drawWinner, @NonNull RelativeLayout rlReset,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.drawPrize = drawPrize;
    this.drawTime = drawTime;
    this.drawWinner = drawWinner;
    this.rlReset = rlReset;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawingWinnerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the inflated root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingWinnerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root without adding it. Attaching is then done separately, so bind always receives the row
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.drawing_winner_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawingWinnerItemRowBinding bind(@NonNull View rootView) {
    // each required child is looked up in turn; the first missing id is reported
    int id;
    missingId: {
      id = R.id.contentHolder;
      PercentLinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.draw_prize;
      TextView drawPrize = ViewBindings.findChildViewById(rootView, id);
      if (drawPrize == null) {
        break missingId;
      }

      id = R.id.draw_time;
      TextView drawTime = ViewBindings.findChildViewById(rootView, id);
      if (drawTime == null) {
        break missingId;
      }

      id = R.id.draw_winner;
      TextView drawWinner = ViewBindings.findChildViewById(rootView, id);
      if (drawWinner == null) {
        break missingId;
      }

      id = R.id.rlReset;
      RelativeLayout rlReset = ViewBindings.findChildViewById(rootView, id);
      if (rlReset == null) {
        break missingId;
      }

      // The layout's root must be a SwipeRevealLayout; any other root type fails here with
      // ClassCastException.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new DrawingWinnerItemRowBinding((SwipeRevealLayout) rootView, contentHolder,
          drawPrize, drawTime, drawWinner, rlReset, swipeLayout);
    }
    // Reached only through a break, with id still holding the child that was not found. For
    // example, if draw_time is absent, the two checks before it pass and the message names
    // draw_time's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
