/*
 * Stand-in for the slide-button library (not served by any registry here): the drawing client
 * only shows and hides this view, so it is a plain view with no behaviour of its own.
 */
package com.shitij.goyal.slidebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwipeButton extends View {

    public SwipeButton(Context context) {
        super(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
