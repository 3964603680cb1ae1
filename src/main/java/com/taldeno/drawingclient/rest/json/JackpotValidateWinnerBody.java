/*
 * JSON body for jackpot winner validation; besides the drawing and promotion ids, the constructor
 * always sets validatedFlag to 1.
 */
package com.taldeno.drawingclient.rest.json;

public class JackpotValidateWinnerBody {
    private Integer DrawingID;
    private Integer PromotionID;
    private Integer validatedFlag;

    public JackpotValidateWinnerBody(Integer drawingID, Integer promotionID) {
        DrawingID = drawingID;
        PromotionID = promotionID;
        validatedFlag = 1;
    }
}
