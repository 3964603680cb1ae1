package com.taldeno.drawingclient.events;

/**
 * Empty subclass, so subscribers can pick out active-promotions results by type.
 */
public class GetAllActivePromotionsEvent extends BaseRestEvent {
    // using the base class

}
