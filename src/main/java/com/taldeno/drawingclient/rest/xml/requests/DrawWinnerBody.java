/*
 * Builds the SOAP body for DrawWinner by copying five int arguments into a DrawWinnerFields, which
 * is written as the namespaced DrawWinner element beneath the body root from BaseRequestBody.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <DrawWinner xmlns="http://localhost/TotalPromo">
 * <promotionId>int</promotionId>
 * <bucketId>int</bucketId>
 * <drawingId>int</drawingId>
 * <userID>int</userID>
 * <drawingClientRowNumber>int</drawingClientRowNumber>
 * </DrawWinner>
 *
 */
public class DrawWinnerBody extends BaseRequestBody {

   @Element(name = "DrawWinner", required = false)
   @Namespace(reference = "TotalPromo")
   private DrawWinnerFields requestBody;

   /**
    * All five parameters are ints, so argument order is the only thing that keeps them apart.
    */
   public DrawWinnerBody(int promotionId, int bucketId, int drawingId, int userID, int drawingClientRowNumber) {
      this.requestBody = new DrawWinnerFields(promotionId, bucketId, drawingId, userID, drawingClientRowNumber);
   }
}
