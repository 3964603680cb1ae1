/*
 * Reads an OptimizeDrum reply envelope but maps no fields; strict = false ignores its contents.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class OptimizeDrumResponse {
}
