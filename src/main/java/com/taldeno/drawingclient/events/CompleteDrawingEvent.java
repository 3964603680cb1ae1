package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so EventBus subscribers can pick out complete-drawing results by type.
 */
public class CompleteDrawingEvent extends BaseRestEvent {
    // using the base class

}
