package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out draw-winner results by type.
 */
public class DrawWinnerEvent extends BaseRestEvent {
    // using the base class
}
