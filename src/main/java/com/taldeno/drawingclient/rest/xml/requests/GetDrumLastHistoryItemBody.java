/*
 * Builds the SOAP body for GetDrumLastHistoryItem by wrapping a promo id and a bucket id in a
 * GetDrumLastHistoryItemFields, which is written as the namespaced GetDrumLastHistoryItem element
 * under the body root.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <GetDrumLastHistoryItem xmlns="http://localhost/TotalPromo">
 <promoId>int</promoId>
 <bucketId>int</bucketId>
 </GetDrumLastHistoryItem>
 *
 */
public class GetDrumLastHistoryItemBody extends BaseRequestBody {

   @Element(name = "GetDrumLastHistoryItem", required = false)
   @Namespace(reference = "TotalPromo")
   private GetDrumLastHistoryItemFields requestBody;

   public GetDrumLastHistoryItemBody(int promoId, int bucketId) {
      this.requestBody = new GetDrumLastHistoryItemFields(promoId, bucketId);
   }
}
