package com.taldeno.drawingclient.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.taldeno.drawingclient.activities.ConfigActivity;

/**
 * The hidden way back to the server settings: five taps within three seconds on the view open
 * ConfigActivity. Every touch the view gets is consumed.
 */
public class ConfigTouchListener implements View.OnTouchListener {

    private static final int TAPS_NEEDED = 5;
    private static final long TAP_WINDOW_MILLIS = 3000;

    private int taps = 0;
    private long firstTapTime = 0;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (taps == 0 || now - firstTapTime > TAP_WINDOW_MILLIS) {
                taps = 0;
                firstTapTime = now;
            }
            taps++;
            if (taps == TAPS_NEEDED) {
                taps = 0;
                view.getContext().startActivity(new Intent(view.getContext(), ConfigActivity.class));
            }
        }
        return true;
    }
}
