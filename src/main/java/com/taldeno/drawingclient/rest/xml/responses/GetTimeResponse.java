/*
 * Reads the GetTime reply; GetTimeResult sits directly under GetTimeResponse and is kept as
 * unparsed text.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class GetTimeResponse {

   @Element(name = "GetTimeResult", required = false)
   @Path("Body/GetTimeResponse")
   public String dateTime;
}
