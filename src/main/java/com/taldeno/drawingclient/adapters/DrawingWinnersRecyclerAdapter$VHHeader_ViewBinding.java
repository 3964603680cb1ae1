/*
 * Connects every view field of the header holder VHHeader to its view in the header layout, and
 * releases them again. The constructor resolves thirty views by id from the source view. A typed
 * lookup fails when an id is missing or the view's class differs from the field type, so the
 * layout and the field declarations must agree. unbind clears target first and then nulls every
 * field. A second unbind call throws IllegalStateException.
 */
package com.taldeno.drawingclient.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;
import com.taldeno.drawingclient.ui.fliplayout.FlipLayout;
import com.shitij.goyal.slidebutton.SwipeButton;

public class DrawingWinnersRecyclerAdapter$VHHeader_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already released.
   */
  private DrawingWinnersRecyclerAdapter.VHHeader target;

  /**
   * Every lookup starts from source, so source must already contain the inflated header layout.
   */
  public DrawingWinnersRecyclerAdapter$VHHeader_ViewBinding(DrawingWinnersRecyclerAdapter.VHHeader target,
      View source) {
    this.target = target;

    // Several field names differ from their ids: mNextDrawLayout is nextDrawView, btnRedraw is
    // redrawButton, completeDrawSlideButton is completeSwipeButton, mTimerTitle is timerTitle, and
    // loadingWinnerHolder is loadingHolder. Renaming either side means changing the matching
    // @BindView in VHHeader as well.
    target.mNextDrawLayout = Utils.findRequiredViewAsType(source, R.id.nextDrawView, "field 'mNextDrawLayout'", PercentLinearLayout.class);
    target.mNextDrawBackgroundView = Utils.findRequiredViewAsType(source, R.id.nextDrawBackground, "field 'mNextDrawBackgroundView'", LinearLayout.class);
    target.mNextDrawTitleTextView = Utils.findRequiredViewAsType(source, R.id.drawTitle, "field 'mNextDrawTitleTextView'", TextView.class);
    target.mTimeDateTextView = Utils.findRequiredViewAsType(source, R.id.promoTime, "field 'mTimeDateTextView'", TextView.class);
    target.drawButton = Utils.findRequiredViewAsType(source, R.id.drawButton, "field 'drawButton'", Button.class);
    target.btnRedraw = Utils.findRequiredViewAsType(source, R.id.redrawButton, "field 'btnRedraw'", Button.class);
    target.validateButton = Utils.findRequiredViewAsType(source, R.id.validateButton, "field 'validateButton'", Button.class);
    target.completeDrawButton = Utils.findRequiredViewAsType(source, R.id.completeDrawButton, "field 'completeDrawButton'", Button.class);
    // The slide button must be a SwipeButton in the layout, or the typed lookup fails.
    target.completeDrawSlideButton = Utils.findRequiredViewAsType(source, R.id.completeSwipeButton, "field 'completeDrawSlideButton'", SwipeButton.class);
    target.mNumEntriesTextView = Utils.findRequiredViewAsType(source, R.id.drawEntries, "field 'mNumEntriesTextView'", TextView.class);
    target.mPrizeTextView = Utils.findRequiredViewAsType(source, R.id.drawPrize, "field 'mPrizeTextView'", TextView.class);
    // FlipLayout and CountdownView are type-checked the same way. The adapter calls toggleDown and
    // isFlipped on the first, and updateShow on the second.
    target.flipLayout = Utils.findRequiredViewAsType(source, R.id.flipLayout, "field 'flipLayout'", FlipLayout.class);
    target.mTimerTitle = Utils.findRequiredViewAsType(source, R.id.timerTitle, "field 'mTimerTitle'", CountdownView.class);
    target.tvWinnerPresent = Utils.findRequiredViewAsType(source, R.id.winnerPresentText, "field 'tvWinnerPresent'", TextView.class);
    target.tvWinnerNameID = Utils.findRequiredViewAsType(source, R.id.tvWinnerNameID, "field 'tvWinnerNameID'", TextView.class);
    target.tvWinnerDOB = Utils.findRequiredViewAsType(source, R.id.tvWinnerDOB, "field 'tvWinnerDOB'", TextView.class);
    target.remainingDrawsToday = Utils.findRequiredViewAsType(source, R.id.remainingDrawsToday, "field 'remainingDrawsToday'", TextView.class);
    target.nextDrawingTimeToday = Utils.findRequiredViewAsType(source, R.id.nextDrawingTimeToday, "field 'nextDrawingTimeToday'", TextView.class);
    target.lastDrawingTimeToday = Utils.findRequiredViewAsType(source, R.id.lastDrawingTimeToday, "field 'lastDrawingTimeToday'", TextView.class);
    target.tvDrawHistory = Utils.findRequiredViewAsType(source, R.id.tvDrawHistory, "field 'tvDrawHistory'", TextView.class);
    // The spacer field is a plain View, so the untyped lookup is enough.
    target.vHistorySpacer = Utils.findRequiredView(source, R.id.vHistorySpacer, "field 'vHistorySpacer'");
    target.tvDrawHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.tvDrawHistoryEmpty, "field 'tvDrawHistoryEmpty'", TextView.class);
    target.tvClaimPrize = Utils.findRequiredViewAsType(source, R.id.tvClaimPrize, "field 'tvClaimPrize'", TextView.class);
    target.txtDrawnWinnerType = Utils.findRequiredViewAsType(source, R.id.txtDrawnWinnerType, "field 'txtDrawnWinnerType'", TextView.class);
    // Both completed-draw views must be PercentLinearLayout. mNextDrawBackgroundView, by contrast,
    // is a LinearLayout.
    target.completedAllDrawsLayout = Utils.findRequiredViewAsType(source, R.id.completedAllDrawsView, "field 'completedAllDrawsLayout'", PercentLinearLayout.class);
    target.completedAllDrawsBackgroundView = Utils.findRequiredViewAsType(source, R.id.completedAllDrawsBackground, "field 'completedAllDrawsBackgroundView'", PercentLinearLayout.class);
    target.timerBackground = Utils.findRequiredViewAsType(source, R.id.timerBackground, "field 'timerBackground'", RelativeLayout.class);
    target.loadingWinnerHolder = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingWinnerHolder'", RelativeLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.tvDrawingStatus = Utils.findRequiredViewAsType(source, R.id.tvDrawingStatus, "field 'tvDrawingStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawingWinnersRecyclerAdapter.VHHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the null check above rejects any later unbind call.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder stops referencing the
    // views. A field added to one list must also be added to the other.
    target.mNextDrawLayout = null;
    target.mNextDrawBackgroundView = null;
    target.mNextDrawTitleTextView = null;
    target.mTimeDateTextView = null;
    target.drawButton = null;
    target.btnRedraw = null;
    target.validateButton = null;
    target.completeDrawButton = null;
    target.completeDrawSlideButton = null;
    target.mNumEntriesTextView = null;
    target.mPrizeTextView = null;
    target.flipLayout = null;
    target.mTimerTitle = null;
    target.tvWinnerPresent = null;
    target.tvWinnerNameID = null;
    target.tvWinnerDOB = null;
    target.remainingDrawsToday = null;
    target.nextDrawingTimeToday = null;
    target.lastDrawingTimeToday = null;
    target.tvDrawHistory = null;
    target.vHistorySpacer = null;
    target.tvDrawHistoryEmpty = null;
    target.tvClaimPrize = null;
    target.txtDrawnWinnerType = null;
    target.completedAllDrawsLayout = null;
    target.completedAllDrawsBackgroundView = null;
    target.timerBackground = null;
    target.loadingWinnerHolder = null;
    target.loadingText = null;
    target.tvDrawingStatus = null;
  }
}
