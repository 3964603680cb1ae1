/*
 * Converts between dp and px using the app's display density; at density 2.0, 48 px becomes 24 dp
 * and 24 dp becomes 48 px.
 */
package com.taldeno.drawingclient.utilities;

import com.taldeno.drawingclient.App;

public class UIUtils
{
    public static float dpFromPx(float px)
    {
        return px / App.get.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(float dp)
    {
        return dp * App.get.getResources().getDisplayMetrics().density;
    }
}
