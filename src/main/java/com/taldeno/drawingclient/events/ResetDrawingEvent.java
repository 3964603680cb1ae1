package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out reset-drawing results by type.
 */
public class ResetDrawingEvent extends BaseRestEvent {
    // using the base class
}
