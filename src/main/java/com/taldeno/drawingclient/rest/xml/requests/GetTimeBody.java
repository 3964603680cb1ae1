/*
 * Builds the SOAP body for GetTime, which takes no arguments, so it writes an EmptyBody as the
 * namespaced GetTime element.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <GetTime xmlns="http://localhost/TotalPromo">
 * </GetTime>
 *
 */
public class GetTimeBody extends BaseRequestBody {

   @Element(name = "GetTime", required = false)
   @Namespace(reference = "TotalPromo")
   private EmptyBody emptyBody;

   public GetTimeBody() {
      emptyBody = new EmptyBody();
   }
}
