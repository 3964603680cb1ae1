package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Root;

/**
 * Base for the SOAP request bodies. Each child class holds the
 * namespaced operation element to send inside the body.
 */
@Root(name = "soap12:Body", strict = false)
public abstract class BaseRequestBody {
   /**
    * Package-private, so only request bodies in this package can extend it.
    */
   BaseRequestBody() {}
}
