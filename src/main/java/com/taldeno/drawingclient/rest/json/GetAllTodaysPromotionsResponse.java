package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldeno.drawingclient.storage.Promotion;

import java.util.List;

/**
 * The server nests today's promotions under the key "d".
 */
public class GetAllTodaysPromotionsResponse {

    @SerializedName("d")
    @Expose
    private List<Promotion> promotions;

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
