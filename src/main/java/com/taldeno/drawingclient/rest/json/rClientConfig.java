/*
 * Gson-mapped client config payload with the current version name and code, a force-update flag
 * and an internal network name, each with a plain getter and setter.
 */
package com.taldeno.drawingclient.rest.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class rClientConfig {
    @SerializedName("currentVersionName")
    @Expose
    private String currentVersionName;

    @SerializedName("currentVersionCode")
    @Expose
    private Integer currentVersionCode;

    /**
     * A boxed Boolean is null when the key is absent, so unboxing it in a condition would throw a
     * NullPointerException.
     */
    @SerializedName("forceUpdate")
    @Expose
    private Boolean forceUpdate;

    @SerializedName("internalNetworkName")
    @Expose
    private String internalNetworkName;

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public Integer getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(Integer currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getInternalNetworkName() {
        return internalNetworkName;
    }

    public void setInternalNetworkName(String internalNetworkName) {
        this.internalNetworkName = internalNetworkName;
    }
}
