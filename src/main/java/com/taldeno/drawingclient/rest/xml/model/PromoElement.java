/*
 * Simple XML model of a promotion with its id, name, and start and end date strings.
 */
package com.taldeno.drawingclient.rest.xml.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PromoElement", strict = false)
public class PromoElement {
    @Element(name = "EndDate", required = false)
    public String EndDate;

    /**
     * An absent Id element leaves this int at 0.
     */
    @Element(name = "Id", required = false)
    public int Id;

    @Element(name = "Name", required = false)
    public String Name;

    @Element(name = "StartDate", required = false)
    public String StartDate;
}
