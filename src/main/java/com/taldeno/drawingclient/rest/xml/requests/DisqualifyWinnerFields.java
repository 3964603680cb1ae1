/*
 * Holds the DisqualifyWinner values in package-private, unannotated fields that the constructor
 * sets once and that have no accessors.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <DisqualifyWinner xmlns="http://localhost/TotalPromo">
 <promotionId>int</promotionId>
 <bucketId>int</bucketId>
 <drawingId>int</drawingId>
 <playerAccountNum>string</playerAccountNum>
 <cmsPlayerId>string</cmsPlayerId>
 <ticketNumber>int</ticketNumber>
 </DisqualifyWinner>
 *
 */
class DisqualifyWinnerFields {

   private int promotionId;
   private int bucketId;
   private int drawingId;
   /**
    * Kept as a String, unlike the numeric ids around it; nothing is parsed or trimmed here.
    */
   private String playerAccountNum;
   private String cmsPlayerId;
   private int ticketNumber;

   /**
    * The parameters run promotionId, bucketId and drawingId, then the two strings, then
    * ticketNumber; the int parameters can be swapped without any compile error.
    */
   DisqualifyWinnerFields(int promotionId, int bucketId, int drawingId,
                          String playerAccountNum, String cmsPlayerId, int ticketNumber) {
      this.promotionId = promotionId;
      this.bucketId = bucketId;
      this.drawingId = drawingId;
      this.playerAccountNum = playerAccountNum;
      this.cmsPlayerId = cmsPlayerId;
      this.ticketNumber = ticketNumber;
   }
}
