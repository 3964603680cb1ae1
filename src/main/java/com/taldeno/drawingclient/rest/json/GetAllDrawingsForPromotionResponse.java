package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldeno.drawingclient.storage.Drawing;

import java.util.List;

/**
 * The server nests a promotion's drawings under the key "d".
 */
public class GetAllDrawingsForPromotionResponse {

    @SerializedName("d")
    @Expose
    private List<Drawing> drawings;

    public List<Drawing> getDrawings() {
        return drawings;
    }
}
