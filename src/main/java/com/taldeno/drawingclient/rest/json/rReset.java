/*
 * Gson-mapped payload of the reset reply, found under key d: promotion id and name, the reset time
 * and id, and a numeric success field.
 */
package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class rReset {
    @SerializedName("PromotionID")
    @Expose
    private Integer promotionID;

    @SerializedName("PromotionName")
    @Expose
    private String promotionName;

    /**
     * Kept as the raw string from the reply, since nothing here parses it into a date.
     */
    @SerializedName("ResetDrawingDateTime")
    @Expose
    private String resetDrawingDateTime;

    @SerializedName("ResetDrawingID")
    @Expose
    private Integer resetDrawingID;

    /**
     * An Integer rather than a Boolean, and null when the key is absent.
     */
    @SerializedName("DrawingResetSuccessful")
    @Expose
    private Integer drawingResetSuccessful;

    public Integer getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(Integer promotionID) {
        this.promotionID = promotionID;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getResetDrawingDateTime() {
        return resetDrawingDateTime;
    }

    public void setResetDrawingDateTime(String resetDrawingDateTime) {
        this.resetDrawingDateTime = resetDrawingDateTime;
    }

    public Integer getResetDrawingID() {
        return resetDrawingID;
    }

    public void setResetDrawingID(Integer resetDrawingID) {
        this.resetDrawingID = resetDrawingID;
    }

    public Integer getDrawingResetSuccessful() {
        return drawingResetSuccessful;
    }

    public void setDrawingResetSuccessful(Integer drawingResetSuccessful) {
        this.drawingResetSuccessful = drawingResetSuccessful;
    }
}
