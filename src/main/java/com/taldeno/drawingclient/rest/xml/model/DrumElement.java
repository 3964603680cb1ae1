/*
 * Simple XML model of a drum with its id, name, type, last-populated string, and entry and player
 * counts.
 */
package com.taldeno.drawingclient.rest.xml.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DrumElement", strict = false)
public class DrumElement {
    /**
     * Primitive int fields stay 0 when their optional element is missing, so a 0 cannot be told
     * apart from an absent value.
     */
    @Element(name = "Id", required = false)
    public int Id;

    @Element(name = "LastPopulated", required = false)
    public String LastPopulated;

    @Element(name = "Name", required = false)
    public String Name;

    @Element(name = "NumberOfEntries", required = false)
    public int NumberOfEntries;

    @Element(name = "NumberOfPlayers", required = false)
    public int NumberOfPlayers;

    @Element(name = "Type", required = false)
    public String Type;
}
