/*
 * Wraps the four CompleteDrawing arguments in a CompleteDrawingFields holder, which is written as
 * the namespaced CompleteDrawing element inside the SOAP body root declared by BaseRequestBody.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * @CompleteDrawing field for reference
 * <CompleteDrawing xmlns="http://localhost/TotalPromo">
 * <promotionId>int</promotionId>
 * <bucketId>int</bucketId>
 * <drawingDateTime>string</drawingDateTime>
 * <userId>int</userId>
 * </CompleteDrawing>
 *
 */
public class CompleteDrawingBody extends BaseRequestBody {

   /**
    * The only constructor always sets this holder and never to null, so required = false does not
    * drop the element here.
    */
   @Element(name = "CompleteDrawing", required = false)
   @Namespace(reference = "TotalPromo")
   private CompleteDrawingFields requestBody;

   public CompleteDrawingBody(int promotionId, int bucketId, String drawingDateTime, int userId) {
      this.requestBody = new CompleteDrawingFields(promotionId, bucketId, drawingDateTime, userId);
   }
}
