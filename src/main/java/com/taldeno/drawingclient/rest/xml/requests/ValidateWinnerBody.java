/*
 * Builds the SOAP body for winner validation: the seven arguments go unchanged into a
 * ValidateWinnerFields, which is written as an element named Validate, not ValidateWinner, under
 * the body root.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <Validate xmlns="http://localhost/TotalPromo">
 * <promoId>int</promoId>
 * <bucketId>int</bucketId>
 * <drawingId>int</drawingId>
 * <playerAccountNum>string</playerAccountNum>
 * <cmsPlayerId>string</cmsPlayerId>
 * <ticketNumber>int</ticketNumber>
 * <userId>int</userId>
 * </Validate>
 *
 */
public class ValidateWinnerBody extends BaseRequestBody {

   /**
    * The element name Validate matches the operation element in the doc comment above, even though
    * the class name differs from it.
    */
   @Element(name = "Validate", required = false)
   @Namespace(reference = "TotalPromo")
   private ValidateWinnerFields requestBody;

   public ValidateWinnerBody(int promoId, int bucketId, int drawingId,
                             String playerAccountNum, String cmsPlayerId, int ticketNumber, int userId) {
      this.requestBody = new ValidateWinnerFields(promoId, bucketId, drawingId,
          playerAccountNum, cmsPlayerId, ticketNumber, userId);
   }
}
