/*
 * JSON body that holds one promotion id, keyed by its field name PromotionID.
 */
package com.taldeno.drawingclient.rest.json;

public class GetDrawingsForPromotionBody {
    private Integer PromotionID;

    public GetDrawingsForPromotionBody(Integer promotionID) {
        PromotionID = promotionID;
    }
}
