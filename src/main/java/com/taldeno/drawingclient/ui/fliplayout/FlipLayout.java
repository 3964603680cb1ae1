package com.taldeno.drawingclient.ui.fliplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two sides: its first child is the front, its second the back. The front shows
 * while the card is not flipped; toggleDown() turns the card over.
 */
public class FlipLayout extends FrameLayout {

    private static final long TURN_MILLIS = 300;

    public boolean isFlipped = false;

    public FlipLayout(Context context) {
        super(context);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    /**
     * Turns the card over top to bottom: the other side comes up.
     */
    public void toggleDown() {
        isFlipped = !isFlipped;
        showSide();
        setRotationX(-90);
        animate().rotationX(0).setDuration(TURN_MILLIS).start();
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(isFlipped ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(isFlipped ? View.VISIBLE : View.GONE);
    }
}
