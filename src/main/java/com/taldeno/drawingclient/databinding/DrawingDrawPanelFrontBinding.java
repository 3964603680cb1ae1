/*
 * Binds the drawing_draw_panel_front layout, whose root is a PercentLinearLayout, to twelve typed
 * child views. inflate creates the tree detached, optionally adds it to a parent, and passes its
 * root to bind. bind resolves each child id in a fixed order and constructs the binding only when
 * all are present; otherwise it throws a NullPointerException that names the first id not found.
 * After construction every field is final and non-null.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;

public final class DrawingDrawPanelFrontBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to PercentLinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * One of three children sharing the root's own PercentLinearLayout type; each is looked up by
   * its own id, so none of them can resolve to the root.
   */
  @NonNull
  public final PercentLinearLayout completedAllDrawsBackground;

  @NonNull
  public final TextView completedAllDrawsTitle;

  @NonNull
  public final PercentLinearLayout completedAllDrawsView;

  @NonNull
  public final Button drawButton;

  @NonNull
  public final TextView drawEntries;

  @NonNull
  public final TextView drawPrize;

  @NonNull
  public final TextView drawTitle;

  @NonNull
  public final TextView inThisBarrel;

  @NonNull
  public final LinearLayout nextDrawBackground;

  @NonNull
  public final PercentLinearLayout nextDrawView;

  @NonNull
  public final TextView promoTime;

  @NonNull
  public final TextView winnerPresentText;

  /**
   * Reached only from bind after all twelve lookups succeed. Seven parameters are TextViews, so
   * the order of arguments in bind must follow this list, or text views would be swapped without
   * any compile error.
   */
  private DrawingDrawPanelFrontBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout completedAllDrawsBackground,
      @NonNull TextView completedAllDrawsTitle,
      @NonNull PercentLinearLayout completedAllDrawsView, @NonNull Button drawButton,
      @NonNull TextView drawEntries, @NonNull TextView drawPrize, @NonNull TextView drawTitle,
      @NonNull TextView inThisBarrel, @NonNull LinearLayout nextDrawBackground,
      @NonNull PercentLinearLayout nextDrawView, @NonNull TextView promoTime,
      @NonNull TextView winnerPresentText) {
    this.rootView = rootView;
    this.completedAllDrawsBackground = completedAllDrawsBackground;
    this.completedAllDrawsTitle = completedAllDrawsTitle;
    this.completedAllDrawsView = completedAllDrawsView;
    this.drawButton = drawButton;
    this.drawEntries = drawEntries;
    this.drawPrize = drawPrize;
    this.drawTitle = drawTitle;
    this.inThisBarrel = inThisBarrel;
    this.nextDrawBackground = nextDrawBackground;
    this.nextDrawView = nextDrawView;
    this.promoTime = promoTime;
    this.winnerPresentText = winnerPresentText;
  }

  /**
   * Returns the root as a PercentLinearLayout so that class's own methods are available without a
   * cast.
   */
  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static DrawingDrawPanelFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingDrawPanelFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false makes the call return the layout root itself; a
    // non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.drawing_draw_panel_front, parent, false);
    // Manual attach step, which needs a non-null parent whenever the flag is true, since addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from completedAllDrawsBackground to winnerPresentText. With both drawButton and
   * promoTime missing, the exception names drawButton, and promoTime appears only after drawButton
   * is present.
   */
  @NonNull
  public static DrawingDrawPanelFrontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completedAllDrawsBackground;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id fails here with a ClassCastException instead of the missing-view error.
      PercentLinearLayout completedAllDrawsBackground = ViewBindings.findChildViewById(rootView, id);
      if (completedAllDrawsBackground == null) {
        break missingId;
      }

      id = R.id.completedAllDrawsTitle;
      TextView completedAllDrawsTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedAllDrawsTitle == null) {
        break missingId;
      }

      id = R.id.completedAllDrawsView;
      PercentLinearLayout completedAllDrawsView = ViewBindings.findChildViewById(rootView, id);
      if (completedAllDrawsView == null) {
        break missingId;
      }

      id = R.id.drawButton;
      Button drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }

      id = R.id.drawEntries;
      TextView drawEntries = ViewBindings.findChildViewById(rootView, id);
      if (drawEntries == null) {
        break missingId;
      }

      id = R.id.drawPrize;
      TextView drawPrize = ViewBindings.findChildViewById(rootView, id);
      if (drawPrize == null) {
        break missingId;
      }

      id = R.id.drawTitle;
      TextView drawTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawTitle == null) {
        break missingId;
      }

      id = R.id.inThisBarrel;
      TextView inThisBarrel = ViewBindings.findChildViewById(rootView, id);
      if (inThisBarrel == null) {
        break missingId;
      }

      id = R.id.nextDrawBackground;
      LinearLayout nextDrawBackground = ViewBindings.findChildViewById(rootView, id);
      if (nextDrawBackground == null) {
        break missingId;
      }

      id = R.id.nextDrawView;
      PercentLinearLayout nextDrawView = ViewBindings.findChildViewById(rootView, id);
      if (nextDrawView == null) {
        break missingId;
      }

      id = R.id.promoTime;
      TextView promoTime = ViewBindings.findChildViewById(rootView, id);
      if (promoTime == null) {
        break missingId;
      }

      id = R.id.winnerPresentText;
      TextView winnerPresentText = ViewBindings.findChildViewById(rootView, id);
      if (winnerPresentText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the bound view is not a PercentLinearLayout.
      return new DrawingDrawPanelFrontBinding((PercentLinearLayout) rootView,
          completedAllDrawsBackground, completedAllDrawsTitle, completedAllDrawsView, drawButton,
          drawEntries, drawPrize, drawTitle, inThisBarrel, nextDrawBackground, nextDrawView,
          promoTime, winnerPresentText);
    }
    // Entered only through a break, so id still holds the value whose lookup returned null. Its
    // resource name, of the form package:id/entry, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
