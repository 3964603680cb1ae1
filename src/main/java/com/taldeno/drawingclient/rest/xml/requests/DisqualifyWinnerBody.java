/*
 * Builds the SOAP body for DisqualifyWinner by copying the six constructor arguments, unchanged
 * and in the same order, into a DisqualifyWinnerFields that is written as the namespaced
 * DisqualifyWinner element under the body root from BaseRequestBody.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <DisqualifyWinner xmlns="http://localhost/TotalPromo">
 * <promotionId>int</promotionId>
 * <bucketId>int</bucketId>
 * <drawingId>int</drawingId>
 * <playerAccountNum>string</playerAccountNum>
 * <cmsPlayerId>string</cmsPlayerId>
 * <ticketNumber>int</ticketNumber>
 * </DisqualifyWinner>
 */
public class DisqualifyWinnerBody extends BaseRequestBody {

   @Element(name = "DisqualifyWinner", required = false)
   @Namespace(reference = "TotalPromo")
   private DisqualifyWinnerFields requestBody;

   /**
    * The two string arguments are passed on as given, so null is not rejected here.
    */
   public DisqualifyWinnerBody(int promotionId, int bucketId, int drawingId,
                               String playerAccountNum, String cmsPlayerId, int ticketNumber) {
      this.requestBody = new DisqualifyWinnerFields(promotionId, bucketId, drawingId,
          playerAccountNum, cmsPlayerId, ticketNumber);
   }
}
