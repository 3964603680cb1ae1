package com.taldeno.drawingclient.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.activities.DrawingActivity;
import com.taldeno.drawingclient.activities.PromotionsActivity;
import com.taldeno.drawingclient.storage.Promotion;
import com.taldeno.drawingclient.utilities.TimeUtils;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Custom recycler adapter for promotions
 *
 */
public class PromotionsRecyclerAdapter extends RecyclerView.Adapter<PromotionsRecyclerAdapter.PromotionHolder> {
    /**
     * A weak reference lets the activity be collected while the adapter still exists. Once that
     * happens, getActivity() returns null.
     */
    private final WeakReference<PromotionsActivity> activityWeakReference;
    /**
     * Holds the promotions in display order. update() rebuilds it from scratch each time.
     */
    private final List<Promotion> promotionsList = new ArrayList<>();

    /**
     * Public constructor for a new adapter
     *
     * @param activity the owner
     */
    public PromotionsRecyclerAdapter(PromotionsActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Create new views (invoked by the layout manager)
     *
     * @param parent   the parent view group
     * @param viewType the type of view
     * @return the view to update
     */
    @Override
    public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item_row, parent, false);

        return new PromotionHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     *
     * @param holder   the holder that will receive the data
     * @param position the position to update (index in the array)
     */
    @Override
    public void onBindViewHolder(PromotionHolder holder, int position) {
        // Entries are Realm objects copied in by update(). A null entry, or one that is no longer
        // valid, is left unbound, so the reused holder keeps whatever it last showed.
        Promotion promo = promotionsList.get(position);

        //Bind a promotion to a recycler view item
        if (promo != null && promo.isValid())
            holder.bindPromotion(promo, position);
    }

    /**
     * Return the size of the dataset (invoked by the layout manager)
     *
     * @return the number of recycler views
     */
    @Override
    public int getItemCount() {
        return promotionsList.size();
    }

    /**
     * Update the promotions available, listing those with open draws first
     */
    public void update(RealmResults<Promotion> promotions) {
        // Two passes keep the query order within each group. Any non-zero open-draw count
        // (negative too) comes first, then zero. For counts A=0, B=2, C=0, D=1 the order is B, D,
        // A, C.
        promotionsList.clear();
        for (Promotion promotion : promotions)
            if (promotion.getOpenDraws() != 0)
                promotionsList.add(promotion);
        for (Promotion promotion : promotions)
            if (promotion.getOpenDraws() == 0)
                promotionsList.add(promotion);

        // The whole list is replaced, so there is no per-item change to report.
        notifyDataSetChanged();
    }

    /**
     * Get the hosting activity
     *
     * @return the activity
     */
    private PromotionsActivity getActivity() {
        // Null once the activity has been collected.
        return activityWeakReference.get();
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class PromotionHolder extends RecyclerView.ViewHolder {
        /**
         * Extra name under which the promotion ID reaches DrawingActivity. The reader there must
         * use the same key.
         */
        private static final String PROMOTION_KEY = "PROMOTION";
        @BindView(R.id.item_image)
        ImageView ivImage;
        @BindView(R.id.overlay_view)
        View mOverlayView;
        @BindView(R.id.item_name)
        TextView tvName;
        @BindView(R.id.tvNextDrawTime)
        TextView tvTime;

        @BindView(R.id.tvTodaysDraws)
        TextView tvTodaysDraws;

        /**
         * Default constructor, accepts a view
         *
         * @param view the view in question
         */
        public PromotionHolder(View view) {
            super(view);

            //Allow butter knife to bind the layout elements to their native counterparts
            // - this means that the calls to 'findviewbyid' are no longer required
            ButterKnife.bind(this, view);
        }

        /**
         * Set up a binding for for promotion to a specific position. This should dictate how the
         * view looks and acts given specific information.
         *
         * @param promotion the promotion to set up a binding for
         * @param position  the position the promotion is instantiated at
         */
        public void bindPromotion(final Promotion promotion, int position) {
            // Holders are reused, so the text is cleared first. Without this, a promotion with no
            // next pending draw would show the previous row's time.
            tvName.setText("");
            tvTime.setText("");
            tvTodaysDraws.setText("");

            tvName.setShadowLayer(4f, 0, 4, Color.parseColor("#77000000"));

            //Set full alpha level (for when views are reused)
            itemView.setAlpha(1f);

            //Allow the promotion view to be clicked to start the drawing view
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), DrawingActivity.class);
                // Only the ID is passed. DrawingActivity has to look the promotion up again.
                intent.putExtra(PROMOTION_KEY, promotion.getPromotionID());
                v.getContext().startActivity(intent);
            });

            // An empty link hides the image entirely (GONE), so the row keeps no blank space for
            // it.
            if (!promotion.getGraphicLink().equals("")) {
                ivImage.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(promotion.getGraphicLink())
                        .into(ivImage);
            } else {
                //Make the image view disappear
                ivImage.setVisibility(View.GONE);
            }

            tvName.setText(promotion.getPromotionName());

            //Display the next draw time, only if it exists
            if (promotion.getNextPendingDrawText() != null) {
                // The draw counts as overdue once the current time is strictly after the draw
                // time.
                Date currentTime = Calendar.getInstance().getTime();
                Date drawTime = promotion.getNextPendingDrawText();
                String niceDate = TimeUtils.getFormat().format(drawTime);

                // Colour and typeface are set in every branch, because a reused holder would
                // otherwise keep the red overdue styling.
                if (promotion.getOpenDraws() > 0) {
                    if (currentTime.after(drawTime)) {
                        tvTime.setText(niceDate + " (OVERDUE)");
                        tvTime.setTextColor(Color.RED);
                        tvTime.setTypeface(null, Typeface.BOLD);
                    } else {
                        tvTime.setText(niceDate);
                        tvTime.setTextColor(itemView.getResources().getColor(R.color.lightGreyText));
                        tvTime.setTypeface(null, Typeface.BOLD);
                    }
                } else {
                    // Zero or negative open draws both count as none left.
                    tvTime.setText("There are no more draws left today");
                    tvTime.setTextColor(getActivity().getResources().getColor(R.color.green));
                    tvTime.setTypeface(null, Typeface.BOLD);
                }
            }

            // Produces, for example, "3 Remaining       5 Completed".
            tvTodaysDraws.setText(promotion.getOpenDraws() + " Remaining       " + promotion.getCompletedDraws() + " Completed");
        }
    }
}
