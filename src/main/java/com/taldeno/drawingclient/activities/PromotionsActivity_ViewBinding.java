/*
 * Connects PromotionsActivity's twelve @BindView fields to the views with matching resource ids,
 * and later disconnects them. The one-argument constructor searches from the activity window's
 * decor view. The two-argument constructor fills each field through ButterKnife's Utils, which
 * throws if a required view is missing or cannot be cast to the requested class. unbind nulls the
 * target and all twelve fields, so the activity's view references can be released, and a second
 * call throws.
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

import com.joanzapata.iconify.widget.IconTextView;
import com.taldeno.drawingclient.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PromotionsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the bindings as cleared.
     */
    private PromotionsActivity target;

    public PromotionsActivity_ViewBinding(PromotionsActivity activity) {
        // Using the decor view requires setContentView to have run first, or every required lookup
        // fails.
        this(activity, activity.getWindow().getDecorView());
    }

    public PromotionsActivity_ViewBinding(PromotionsActivity activity, View view) {
        this.target = activity;
        activity.promotionsTitle = Utils.findRequiredViewAsType(view, R.id.promotionsTitle, "field 'promotionsTitle'", TextView.class);
        activity.logOutButton = Utils.findRequiredViewAsType(view, R.id.log_out_button, "field 'logOutButton'", IconTextView.class);
        activity.promotionsImage = Utils.findRequiredViewAsType(view, R.id.promotionsImage, "field 'promotionsImage'", ImageView.class);
        // The field is rvPromotions but the layout id is recyclerView; the id passed here is the
        // one that must exist in the layout.
        activity.rvPromotions = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rvPromotions'", RecyclerView.class);
        activity.loadingText = Utils.findRequiredViewAsType(view, R.id.loadingText, "field 'loadingText'", TextView.class);
        activity.vsLoadingSwitcher = Utils.findRequiredViewAsType(view, R.id.loadingSwitcher, "field 'vsLoadingSwitcher'", ViewSwitcher.class);
        activity.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        activity.connectivityOverlay = Utils.findRequiredViewAsType(view, R.id.connectivityOverlay, "field 'connectivityOverlay'", RelativeLayout.class);
        activity.txtNetworkStatus = Utils.findRequiredViewAsType(view, R.id.txtNetworkStatus, "field 'txtNetworkStatus'", TextView.class);
        // overlayBackground is looked up without a type, so it stays a plain View.
        activity.overlayBackground = Utils.findRequiredView(view, R.id.overlayBackground, "field 'overlayBackground'");
        activity.txtNetworkDescription = Utils.findRequiredViewAsType(view, R.id.txtNetworkDescription, "field 'txtNetworkDescription'", TextView.class);
        activity.txtVersion = Utils.findRequiredViewAsType(view, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    }

    public void unbind() {
        PromotionsActivity activity = this.target;
        if (activity != null) {
            // Nulling target before the fields makes any repeat call fall through to the throw.
            this.target = null;
            activity.promotionsTitle = null;
            activity.logOutButton = null;
            activity.promotionsImage = null;
            activity.rvPromotions = null;
            activity.loadingText = null;
            activity.vsLoadingSwitcher = null;
            activity.progressWheel = null;
            activity.connectivityOverlay = null;
            activity.txtNetworkStatus = null;
            activity.overlayBackground = null;
            activity.txtNetworkDescription = null;
            activity.txtVersion = null;
            return;
        }
        // Thrown on a second unbind, since target was already set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
