package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out drum and history results by type.
 */
public class GetDrumAndGetDrumLastHistoryItemEvent extends BaseRestEvent {
    // using the base class
}
