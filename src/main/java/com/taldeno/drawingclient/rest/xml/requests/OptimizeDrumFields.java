/*
 * Holds the OptimizeDrum promoId and bucketId, assigned once by the constructor; it has the same
 * shape as GetDrumLastHistoryItemFields.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <OptimizeDrum xmlns="http://localhost/TotalPromo">
 <promoId>int</promoId>
 <bucketId>int</bucketId>
 </OptimizeDrum>
 *
 */
class OptimizeDrumFields {

   private int promoId;
   private int bucketId;

   OptimizeDrumFields(int promoId, int bucketId) {
      this.promoId = promoId;
      this.bucketId = bucketId;
   }
}
