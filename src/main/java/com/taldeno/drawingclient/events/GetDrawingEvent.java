package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out get-drawing results by type.
 */
public class GetDrawingEvent extends BaseRestEvent {
    // using the base class
}
