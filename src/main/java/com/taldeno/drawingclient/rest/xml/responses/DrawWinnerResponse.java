/*
 * Reads the DrawWinner reply, taking six values from Body/DrawWinnerResponse/DrawWinnerResult; the
 * Long wrapper fields stay null when their element is absent.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class DrawWinnerResponse {

   @Element(name = "WinnerId", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public Long winnerId;

   @Element(name = "EntryId", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public Long entryId;

   @Element(name = "CMSPlayerID", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public Long cMSPlayerID;

   /**
    * Read as a Long here, while the request bodies send playerAccountNum as a String, so callers
    * convert between the two.
    */
   @Element(name = "PlayerAccountNum", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public Long playerAccountNum;

   @Element(name = "PlayerName", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public String playerName;

   /**
    * The date of birth is kept as raw text; no date parsing happens here.
    */
   @Element(name = "PlayerDOB", required = false)
   @Path("Body/DrawWinnerResponse/DrawWinnerResult")
   public String playerDOB;
}
