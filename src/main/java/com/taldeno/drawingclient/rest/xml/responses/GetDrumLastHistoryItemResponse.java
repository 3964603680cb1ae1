/*
 * Reads the drum history reply from
 * Body/GetDrumLastHistoryItemResponse/GetDrumLastHistoryItemResult: a raw LastPopulated string and
 * two counts.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class GetDrumLastHistoryItemResponse {

   @Element(name = "LastPopulated", required = false)
   @Path("Body/GetDrumLastHistoryItemResponse/GetDrumLastHistoryItemResult")
   public String lastPopulated;

   /**
    * The counts are ints, so each reads as 0 when its element is missing, and an absent count
    * looks the same as a true zero.
    */
   @Element(name = "NumberOfPlayers", required = false)
   @Path("Body/GetDrumLastHistoryItemResponse/GetDrumLastHistoryItemResult")
   public int numberOfPlayers;

   @Element(name = "NumberOfEntries", required = false)
   @Path("Body/GetDrumLastHistoryItemResponse/GetDrumLastHistoryItemResult")
   public int numberOfEntries;
}
