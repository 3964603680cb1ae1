package com.taldeno.drawingclient.events;

/**
 * Posted after the optimize call whether or not it succeeded.
 */
public class OptimizeDrumEvent extends BaseRestEvent {
    // using the base class
}
