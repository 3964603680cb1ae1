/*
 * Priority levels passed to Params. The job queue runs a job with a higher number before one with
 * a lower number.
 */
package com.taldeno.drawingclient.jobs;

public class JobPriority {
    public static int LOW = 1;
    public static int MID_LOW = 500;
    public static int MID_HIGH = 750;
    public static int HIGH = 1000;
}
