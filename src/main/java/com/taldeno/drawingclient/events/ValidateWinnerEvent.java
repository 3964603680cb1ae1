package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out validate-winner results by type.
 */
public class ValidateWinnerEvent extends BaseRestEvent {
    // using the base class
}
