package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out ping results by type.
 */
public class PingServerEvent extends BaseRestEvent {
    // using the base class
}
