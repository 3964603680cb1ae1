package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out promotion-drawings results by type.
 */
public class GetDrawingsForPromotionEvent extends BaseRestEvent {
    // using the base class
}
