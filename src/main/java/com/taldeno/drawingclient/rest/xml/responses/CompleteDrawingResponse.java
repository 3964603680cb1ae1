/*
 * Maps a CompleteDrawing SOAP reply envelope onto public fields: each @Path walks from the
 * envelope through Body and CompleteDrawingResponse into CompleteDrawingResult, and the promo name
 * and dates come from its Promo child one level deeper. strict = false lets elements that are not
 * listed pass without error. Every mapping is optional, so a missing value leaves its field at the
 * Java default.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import com.taldeno.drawingclient.rest.xml.model.DrawingElement;
import com.taldeno.drawingclient.rest.xml.model.DrumElement;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class CompleteDrawingResponse {

   /**
    * A missing Drawings element leaves this list null rather than empty, so callers should check
    * it before iterating.
    */
   @ElementList(name = "Drawings", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public List<DrawingElement> drawingList;

   @Element(name = "Drum", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public DrumElement drum;

   /**
    * Stored as an int, so a missing BucketId reads as 0, the same as a real 0; PromoId below
    * behaves the same way.
    */
   @Element(name = "BucketId", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public int bucketId;

   @Element(name = "DrawDate", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public String drawDate;

   @Element(name = "PromoId", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public int promoId;

   @Element(name = "NextDrawDate", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public String nextDrawDate;

   @Element(name = "CheckinStartTime", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public String checkinStartTime;

   @Element(name = "CheckinEndTime", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult")
   public String checkinEndTime;

   // Promo
   @Element(name = "Name", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult/Promo")
   public String promoName;

   @Element(name = "StartDate", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult/Promo")
   public String startDate;

   @Element(name = "EndDate", required = false)
   @Path("Body/CompleteDrawingResponse/CompleteDrawingResult/Promo")
   public String endDate;
}
