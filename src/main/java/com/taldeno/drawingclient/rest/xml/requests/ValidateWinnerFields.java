/*
 * Holds the seven Validate values, set once by the constructor; the layout follows
 * DisqualifyWinnerFields but uses promoId in place of promotionId and adds a userId at the end.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <Validate xmlns="http://localhost/TotalPromo">
 <promoId>int</promoId>
 <bucketId>int</bucketId>
 <drawingId>int</drawingId>
 <playerAccountNum>string</playerAccountNum>
 <cmsPlayerId>string</cmsPlayerId>
 <ticketNumber>int</ticketNumber>
 <userId>int</userId>
 </Validate>
 *
 */
class ValidateWinnerFields {

   private int promoId;
   private int bucketId;
   private int drawingId;
   /**
    * playerAccountNum and cmsPlayerId are Strings and are stored unparsed.
    */
   private String playerAccountNum;
   private String cmsPlayerId;
   private int ticketNumber;
   private int userId;

   /**
    * ticketNumber comes after the strings and before userId, so both trailing ints must be passed
    * in that order.
    */
   ValidateWinnerFields(int promoId, int bucketId, int drawingId,
                        String playerAccountNum, String cmsPlayerId, int ticketNumber, int userId) {
      this.promoId = promoId;
      this.bucketId = bucketId;
      this.drawingId = drawingId;
      this.playerAccountNum = playerAccountNum;
      this.cmsPlayerId = cmsPlayerId;
      this.ticketNumber = ticketNumber;
      this.userId = userId;
   }
}
