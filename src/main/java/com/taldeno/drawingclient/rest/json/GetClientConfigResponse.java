/*
 * Gson model for the GetClientConfig reply, whose whole payload sits under the JSON key d as an
 * rClientConfig.
 */
package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClientConfigResponse {

    @SerializedName("d")
    @Expose
    private rClientConfig d;

    public rClientConfig getD() {
        return d;
    }

    public void setD(rClientConfig d) {
        this.d = d;
    }
}
