/*
 * Gson wrapper for the reset reply, whose rReset payload arrives under the JSON key d.
 */
package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetDrawingResponse {

    @Expose
    @SerializedName("d")
    private rReset d;

    public rReset getD() {
        return d;
    }

    public void setD(rReset d) {
        this.d = d;
    }
}
