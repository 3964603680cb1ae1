package com.taldeno.drawingclient.rest.xml.requests;

/**
 * Used where an operation element must be sent with no parameters, as in GetTime.
 */
public class EmptyBody {

   //Placeholder so a request can carry an empty body element.
   String hackyField;
}
