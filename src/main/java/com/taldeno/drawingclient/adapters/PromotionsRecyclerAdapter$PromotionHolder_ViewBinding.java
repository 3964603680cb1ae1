/*
 * Looks up the five views of a promotion row and stores them in the holder's fields, then clears
 * those fields again on unbind. Each description string names the holder field, so a missing or
 * wrongly typed view produces an error that says which field could not be filled.
 */
package com.taldeno.drawingclient.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.drawingclient.R;

public class PromotionsRecyclerAdapter$PromotionHolder_ViewBinding implements Unbinder {
  private PromotionsRecyclerAdapter.PromotionHolder target;

  public PromotionsRecyclerAdapter$PromotionHolder_ViewBinding(PromotionsRecyclerAdapter.PromotionHolder target, View source) {
    this.target = target;

    // The overlay is fetched as a plain View with no class check, unlike the four typed lookups
    // below, so any view type works for that id.
    target.mOverlayView = Utils.findRequiredView(source, R.id.overlay_view, "field 'mOverlayView'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvNextDrawTime, "field 'tvTime'", TextView.class);
    target.tvTodaysDraws = Utils.findRequiredViewAsType(source, R.id.tvTodaysDraws, "field 'tvTodaysDraws'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionsRecyclerAdapter.PromotionHolder target = this.target;
    // Unbinding is allowed once only: the target reference is cleared first, and a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOverlayView = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTodaysDraws = null;
  }
}
