/*
 * Connects each view field of a VHContent row holder to its view in a completed-drawing row, and
 * releases them again. The constructor finds six views by id under source, and unbind clears the
 * same six fields.
 */
package com.taldeno.drawingclient.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.ui.PercentLinearLayout;

public class DrawingWinnersRecyclerAdapter$VHContent_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind. A null value marks the bindings as
   * already cleared.
   */
  private DrawingWinnersRecyclerAdapter.VHContent target;

  public DrawingWinnersRecyclerAdapter$VHContent_ViewBinding(
      DrawingWinnersRecyclerAdapter.VHContent target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different class. The
    // quoted field name appears only in that failure message.
    target.mDrawTime = Utils.findRequiredViewAsType(source, R.id.draw_time, "field 'mDrawTime'", TextView.class);
    target.mDrawWinner = Utils.findRequiredViewAsType(source, R.id.draw_winner, "field 'mDrawWinner'", TextView.class);
    target.mDrawPrize = Utils.findRequiredViewAsType(source, R.id.draw_prize, "field 'mDrawPrize'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRevealLayout.class);
    target.contentHolder = Utils.findRequiredViewAsType(source, R.id.contentHolder, "field 'contentHolder'", PercentLinearLayout.class);
    target.rlReset = Utils.findRequiredViewAsType(source, R.id.rlReset, "field 'rlReset'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DrawingWinnersRecyclerAdapter.VHContent target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawTime = null;
    target.mDrawWinner = null;
    target.mDrawPrize = null;
    target.swipeLayout = null;
    target.contentHolder = null;
    target.rlReset = null;
  }
}
