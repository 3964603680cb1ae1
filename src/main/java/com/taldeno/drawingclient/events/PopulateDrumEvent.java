package com.taldeno.drawingclient.events;

/**
 * Posted after the populate call whether or not it succeeded.
 */
public class PopulateDrumEvent extends BaseRestEvent {
    // using the base class
}
