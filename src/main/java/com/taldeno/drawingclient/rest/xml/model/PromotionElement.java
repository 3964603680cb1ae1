/*
 * Simple XML model of a promotion row with three attributes plus the promotion id and name.
 */
package com.taldeno.drawingclient.rest.xml.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PromotionElement", strict = false)
public class PromotionElement {

    @Attribute(required = false)
    public String hasChanges;

    @Attribute
    public String id;

    @Attribute
    public String rowOrder;

    @Element(name = "PromotionID", required = false)
    public long PromotionID;

    @Element(name = "PromotionName", required = false)
    public String PromotionName;
}
