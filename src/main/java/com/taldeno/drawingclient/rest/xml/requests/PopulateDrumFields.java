/*
 * Holds the seven PopulateDrum values, set once by the constructor, with no accessors and no
 * validation.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <PopulateDrum xmlns="http://localhost/TotalPromo">
 <promoId>int</promoId>
 <bucketId>int</bucketId>
 <drawingDateTime>string</drawingDateTime>
 <currentDate>string</currentDate>
 <checkInStart>string</checkInStart>
 <checkInEnd>string</checkInEnd>
 <userID>int</userID>
 </PopulateDrum>
 *
 */
class PopulateDrumFields {

   private int promoId;
   private int bucketId;
   /**
    * The four String fields are stored as given; no date format is enforced here, so the caller
    * must supply whatever text the service expects.
    */
   private String drawingDateTime;
   private String currentDate;
   private String checkInStart;
   private String checkInEnd;
   /**
    * Uses the capital ID spelling, as the doc comment above does.
    */
   private int userID;

   PopulateDrumFields(int promoId, int bucketId, String drawingDateTime, String currentDate, String checkInStart,
                      String checkInEnd, int userID) {
      this.promoId = promoId;
      this.bucketId = bucketId;
      this.drawingDateTime = drawingDateTime;
      this.currentDate = currentDate;
      this.checkInStart = checkInStart;
      this.checkInEnd = checkInEnd;
      this.userID = userID;
   }
}
