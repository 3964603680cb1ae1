/*
 * JSON body for a drawing reset that carries only the drawing id.
 */
package com.taldeno.drawingclient.rest.json;

public class ResetDrawingBody {
    private Integer DrawingID;

    public ResetDrawingBody(Integer drawingID) {
        DrawingID = drawingID;
    }
}
