package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out jackpot validation results by type.
 */
public class JackpotValidateWinnerEvent extends BaseRestEvent {
    // using the base class
}
