/*
 * Builds the SOAP body for PopulateDrum: two int ids, four date or time strings and a user id are
 * copied unchanged into a PopulateDrumFields, which is written as the namespaced PopulateDrum
 * element beneath the body root.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <PopulateDrum xmlns="http://localhost/TotalPromo">
 * <promoId>int</promoId>
 * <bucketId>int</bucketId>
 * <drawingDateTime>string</drawingDateTime>
 * <currentDate>string</currentDate>
 * <checkInStart>string</checkInStart>
 * <checkInEnd>string</checkInEnd>
 * <userID>int</userID>
 * </PopulateDrum>
 *
 */
public class PopulateDrumBody extends BaseRequestBody {

   @Element(name = "PopulateDrum", required = false)
   @Namespace(reference = "TotalPromo")
   private PopulateDrumFields requestBody;

   /**
    * The four String parameters share one type, so their order is the only thing that keeps them
    * apart.
    */
   public PopulateDrumBody(int promoId, int bucketId, String drawingDateTime, String currentDate, String checkInStart,
                           String checkInEnd, int userID) {
      this.requestBody = new PopulateDrumFields(promoId, bucketId, drawingDateTime, currentDate, checkInStart,
          checkInEnd, userID);
   }
}
