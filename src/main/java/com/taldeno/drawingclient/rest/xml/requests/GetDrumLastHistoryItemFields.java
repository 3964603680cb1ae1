/*
 * Holds the promoId and bucketId values for GetDrumLastHistoryItem, set once in the constructor;
 * the field name promoId matches the promoId element listed above.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <GetDrumLastHistoryItem xmlns="http://localhost/TotalPromo">
 <promoId>int</promoId>
 <bucketId>int</bucketId>
 </GetDrumLastHistoryItem>
 *
 */
class GetDrumLastHistoryItemFields {

   private int promoId;
   private int bucketId;

   GetDrumLastHistoryItemFields(int promoId, int bucketId) {
      this.promoId = promoId;
      this.bucketId = bucketId;
   }
}
