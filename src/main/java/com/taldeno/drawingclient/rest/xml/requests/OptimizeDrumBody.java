/*
 * Builds the SOAP body for OptimizeDrum from a promo id and a bucket id, wrapped in
 * OptimizeDrumFields and written as the namespaced OptimizeDrum element inside the body root.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <OptimizeDrum xmlns="http://localhost/TotalPromo">
 * <promoId>int</promoId>
 * <bucketId>int</bucketId>
 * </OptimizeDrum>
 *
 */
public class OptimizeDrumBody extends BaseRequestBody {

   @Element(name = "OptimizeDrum", required = false)
   @Namespace(reference = "TotalPromo")
   private OptimizeDrumFields requestBody;

   public OptimizeDrumBody(int promoId, int bucketId) {
      this.requestBody = new OptimizeDrumFields(promoId, bucketId);
   }
}
