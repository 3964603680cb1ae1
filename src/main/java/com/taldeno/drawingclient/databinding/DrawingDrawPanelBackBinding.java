/*
 * Binds the drawing_draw_panel_back layout, whose root is a FrameLayout, to sixteen typed child
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, then hand the root to bind. bind looks up each child by id in a fixed order and either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first id it could not find. Every field is final and non-null once construction succeeds.
 */
package com.taldeno.drawingclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.taldeno.drawingclient.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.shitij.goyal.slidebutton.SwipeButton;

public final class DrawingDrawPanelBackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button completeDrawButton;

  @NonNull
  public final SwipeButton completeSwipeButton;

  @NonNull
  public final RelativeLayout loadingHolder;

  @NonNull
  public final TextView loadingText;

  /**
   * Found under the id progress_wheel rather than an id spelled like this field, so renaming
   * either side must be matched in bind.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final Button redrawButton;

  @NonNull
  public final RelativeLayout timerBackground;

  /**
   * Typed as a CountdownView, not a TextView. findChildViewById returns an unchecked generic type,
   * so a view of another class under this id fails with a ClassCastException at the assignment in
   * bind, not with the missing-view error.
   */
  @NonNull
  public final CountdownView timerTitle;

  @NonNull
  public final FrameLayout timerView;

  @NonNull
  public final TextView tvClaimPrize;

  @NonNull
  public final TextView tvDrawingStatus;

  @NonNull
  public final TextView tvWinnerDOB;

  @NonNull
  public final TextView tvWinnerNameID;

  @NonNull
  public final TextView txtDrawnWinnerType;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final LinearLayout wheelHolder;

  /**
   * Called only from bind once all sixteen lookups have returned non-null views. Several
   * parameters share the types Button and TextView, so the argument order in bind must follow this
   * parameter list exactly or views land in the wrong fields without any error.
   */
  private DrawingDrawPanelBackBinding(@NonNull FrameLayout rootView,
      @NonNull Button completeDrawButton, @NonNull SwipeButton completeSwipeButton,
      @NonNull RelativeLayout loadingHolder, @NonNull TextView loadingText,
      @NonNull ProgressWheel progressWheel, @NonNull Button redrawButton,
      @NonNull RelativeLayout timerBackground, @NonNull CountdownView timerTitle,
      @NonNull FrameLayout timerView, @NonNull TextView tvClaimPrize,
      @NonNull TextView tvDrawingStatus, @NonNull TextView tvWinnerDOB,
      @NonNull TextView tvWinnerNameID, @NonNull TextView txtDrawnWinnerType,
      @NonNull Button validateButton, @NonNull LinearLayout wheelHolder) {
    this.rootView = rootView;
    this.completeDrawButton = completeDrawButton;
    this.completeSwipeButton = completeSwipeButton;
    this.loadingHolder = loadingHolder;
    this.loadingText = loadingText;
    this.progressWheel = progressWheel;
    this.redrawButton = redrawButton;
    this.timerBackground = timerBackground;
    this.timerTitle = timerTitle;
    this.timerView = timerView;
    this.tvClaimPrize = tvClaimPrize;
    this.tvDrawingStatus = tvDrawingStatus;
    this.tvWinnerDOB = tvWinnerDOB;
    this.tvWinnerNameID = tvWinnerNameID;
    this.txtDrawnWinnerType = txtDrawnWinnerType;
    this.validateButton = validateButton;
    this.wheelHolder = wheelHolder;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers get the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static DrawingDrawPanelBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawingDrawPanelBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which makes it return the layout root; parent,
    // when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.drawing_draw_panel_back, parent, false);
    // Attaching happens by hand after inflation. A true flag requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as the one from inflate. Lookups run from
   * completeDrawButton to wheelHolder; if loadingText and timerView are both absent, the error
   * names loadingText, and timerView is reported only after loadingText is present.
   */
  @NonNull
  public static DrawingDrawPanelBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completeDrawButton;
      // The search covers views below rootView only, so a match on rootView itself counts as
      // missing.
      Button completeDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDrawButton == null) {
        break missingId;
      }

      id = R.id.completeSwipeButton;
      SwipeButton completeSwipeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeSwipeButton == null) {
        break missingId;
      }

      id = R.id.loadingHolder;
      RelativeLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.redrawButton;
      Button redrawButton = ViewBindings.findChildViewById(rootView, id);
      if (redrawButton == null) {
        break missingId;
      }

      id = R.id.timerBackground;
      RelativeLayout timerBackground = ViewBindings.findChildViewById(rootView, id);
      if (timerBackground == null) {
        break missingId;
      }

      id = R.id.timerTitle;
      CountdownView timerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timerTitle == null) {
        break missingId;
      }

      id = R.id.timerView;
      FrameLayout timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tvClaimPrize;
      TextView tvClaimPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimPrize == null) {
        break missingId;
      }

      id = R.id.tvDrawingStatus;
      TextView tvDrawingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawingStatus == null) {
        break missingId;
      }

      id = R.id.tvWinnerDOB;
      TextView tvWinnerDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerDOB == null) {
        break missingId;
      }

      id = R.id.tvWinnerNameID;
      TextView tvWinnerNameID = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerNameID == null) {
        break missingId;
      }

      id = R.id.txtDrawnWinnerType;
      TextView txtDrawnWinnerType = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawnWinnerType == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.wheelHolder;
      LinearLayout wheelHolder = ViewBindings.findChildViewById(rootView, id);
      if (wheelHolder == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a FrameLayout, even
      // after every child was found.
      return new DrawingDrawPanelBackBinding((FrameLayout) rootView, completeDrawButton,
          completeSwipeButton, loadingHolder, loadingText, progressWheel, redrawButton,
          timerBackground, timerTitle, timerView, tvClaimPrize, tvDrawingStatus, tvWinnerDOB,
          tvWinnerNameID, txtDrawnWinnerType, validateButton, wheelHolder);
    }
    // Runs only after a break, when id holds the value of the failed lookup. getResourceName
    // converts that id to a package:id/entry name, and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
