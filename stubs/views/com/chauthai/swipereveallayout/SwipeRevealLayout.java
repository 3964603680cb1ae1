/*
 * Stand-in for the swipe-reveal-layout library (not served by any registry here): only what the
 * drawing client calls, written from its callers. The first child is the layer that a swipe
 * reveals, the second the main layer drawn over it; a left swipe opens, a right swipe or close()
 * closes.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX;
    private boolean open;
    ViewBinderHelper helper;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return open;
    }

    public void open(boolean animation) {
        setOpen(true, animation);
    }

    public void close(boolean animation) {
        setOpen(false, animation);
    }

    private void setOpen(boolean open, boolean animation) {
        this.open = open;
        if (getChildCount() < 2) {
            return;
        }
        // The revealed layer shows only while open, so it can't show through the main layer.
        getChildAt(0).setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        View main = getChildAt(1);
        float x = open ? -getChildAt(0).getWidth() : 0;
        if (animation) {
            main.animate().translationX(x).setDuration(200).start();
        } else {
            main.setTranslationX(x);
        }
        if (helper != null) {
            helper.onStateChanged(this, open);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setOpen(dx < 0, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
