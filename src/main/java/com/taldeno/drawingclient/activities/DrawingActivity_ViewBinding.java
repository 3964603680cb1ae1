/*
 * Fills DrawingActivity's view fields by looking up each required ID in a source view and casting
 * the result to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set. A missing
 * or wrongly typed view makes ButterKnife throw in the constructor.
 */
package com.taldeno.drawingclient.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.drawingclient.R;

public class DrawingActivity_ViewBinding implements Unbinder {
  private DrawingActivity target;

  public DrawingActivity_ViewBinding(DrawingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawingActivity_ViewBinding(DrawingActivity target, View source) {
    this.target = target;

    target.loadingSwitcher = Utils.findRequiredViewAsType(source, R.id.loadingSwitcher, "field 'loadingSwitcher'", ViewSwitcher.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.promoName, "field 'mNameTextView'", TextView.class);
    target.mPromoImageView = Utils.findRequiredViewAsType(source, R.id.promoImageView, "field 'mPromoImageView'", ImageView.class);
    target.connectivityOverlay = Utils.findRequiredViewAsType(source, R.id.connectivityOverlay, "field 'connectivityOverlay'", RelativeLayout.class);
    target.fullOverlayText = Utils.findRequiredViewAsType(source, R.id.txtOverlayMessage, "field 'fullOverlayText'", TextView.class);
    // overlayBackground is a plain View, so it is looked up without a cast.
    target.overlayBackground = Utils.findRequiredView(source, R.id.overlayBackground, "field 'overlayBackground'");
    target.txtNetworkDescription = Utils.findRequiredViewAsType(source, R.id.txtNetworkDescription, "field 'txtNetworkDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any second unbind fails the null
    // check above.
    this.target = null;

    target.loadingSwitcher = null;
    target.mRecyclerView = null;
    target.mBackButton = null;
    target.mNameTextView = null;
    target.mPromoImageView = null;
    target.connectivityOverlay = null;
    target.fullOverlayText = null;
    target.overlayBackground = null;
    target.txtNetworkDescription = null;
  }
}
