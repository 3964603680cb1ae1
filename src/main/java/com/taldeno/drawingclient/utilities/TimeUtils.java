/*
 * Provides a display date format and shifts a Date forward or back by minutes and seconds.
 */
package com.taldeno.drawingclient.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils
{
    public static SimpleDateFormat getFormat()
    {
        // Digits are not pattern letters, so "20" is printed literally before the two-digit yy
        // year.
        return new SimpleDateFormat("h:mm a EEEE, d MMM 20yy");
    }

    public static java.util.Date addMinsSecsToDate(java.util.Date initial_time, int mins, int secs)
    {
        long initial_time_ms = initial_time.getTime();

        // Casting to long before multiplying stops large counts from overflowing int, and negative
        // values move the time backwards.
        long added_time_ms = initial_time_ms + ((long) mins * 60 * 1000) + (long) secs * 1000; //in millis

        return new Date(added_time_ms);
    }
}
