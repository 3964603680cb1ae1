/*
 * Holds the five DrawWinner values, set once by the constructor, with no accessors.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <DrawWinner xmlns="http://localhost/TotalPromo">
 <promotionId>int</promotionId>
 <bucketId>int</bucketId>
 <drawingId>int</drawingId>
 <userID>int</userID>
 <drawingClientRowNumber>int</drawingClientRowNumber>
 </DrawWinner>
 *
 */
class DrawWinnerFields {

   private int promotionId;
   private int bucketId;
   private int drawingId;
   /**
    * Spelled userID with a capital ID, matching the userID element in the doc comment, whereas
    * CompleteDrawingFields uses userId.
    */
   private int userID;
   private int drawingClientRowNumber;

   DrawWinnerFields(int promotionId, int bucketId, int drawingId, int userID, int drawingClientRowNumber) {
      this.promotionId = promotionId;
      this.bucketId = bucketId;
      this.drawingId = drawingId;
      this.userID = userID;
      this.drawingClientRowNumber = drawingClientRowNumber;
   }
}
