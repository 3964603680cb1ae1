/*
 * Reply type with no fields, so no part of the response is mapped into it.
 */
package com.taldeno.drawingclient.rest.json;

public class JackpotValidateWinnerResponse {
}
