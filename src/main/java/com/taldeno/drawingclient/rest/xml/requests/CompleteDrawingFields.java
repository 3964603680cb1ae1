/*
 * A package-private holder for the CompleteDrawing values, built by CompleteDrawingBody; it has no
 * setters or getters, so the values are fixed once it is constructed.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <CompleteDrawing xmlns="http://localhost/TotalPromo">
 <promotionId>int</promotionId>
 <bucketId>int</bucketId>
 <drawingDateTime>string</drawingDateTime>
 <userId>int</userId>
 </CompleteDrawing>
 *
 */
class CompleteDrawingFields {

   private int promotionId;
   private int bucketId;
   /**
    * Passed through as given; no date format is checked or applied here.
    */
   private String drawingDateTime;
   private int userId;

   CompleteDrawingFields(int promotionId, int bucketId, String drawingDateTime, int userId) {
      this.promotionId = promotionId;
      this.bucketId = bucketId;
      this.drawingDateTime = drawingDateTime;
      this.userId = userId;
   }
}
