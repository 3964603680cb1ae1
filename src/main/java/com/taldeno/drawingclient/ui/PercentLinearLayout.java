/*
 * Measures in two passes around the helper. Before LinearLayout measures, the helper rewrites each
 * child's width, height and margins from its percentages of the parent's measure specs. After
 * layout it puts the original params back. The nested LayoutParams carry the percent info parsed
 * from each child's XML attributes.
 */
package com.taldeno.drawingclient.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;

/**
 * A LinearLayout that honours the percent layout attributes (layout_widthPercent,
 * layout_heightPercent, margins in percent, aspect ratio), as PercentRelativeLayout does.
 */
public class PercentLinearLayout extends LinearLayout {

    private final PercentLayoutHelper percentLayoutHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        percentLayoutHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns true when a child came out smaller than its content needs and it
        // changed that child's params. Only then is a second measure needed.
        if (percentLayoutHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without this restore, the next onMeasure would start from sizes already converted to
        // pixels rather than from the percentages.
        percentLayoutHelper.restoreOriginalParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get the percent-aware params; plain LinearLayout params would
        // give the helper no percent info to apply.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Lets a child leave layout_width or layout_height out of its XML when a percentage
            // stands in for it, instead of failing on the missing attribute.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
