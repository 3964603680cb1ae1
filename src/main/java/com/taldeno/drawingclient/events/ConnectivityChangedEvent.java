/*
 * Carries a connectivity change: a connected flag and the network SSID with every double quote
 * removed, so a quoted "Office" is stored as Office. A null SSID stays null.
 */
package com.taldeno.drawingclient.events;

public class ConnectivityChangedEvent {

    private boolean isConnected;
    private String ssid = null;

    public ConnectivityChangedEvent(boolean isConnected, String ssid) {
        this.isConnected = isConnected;
        if(ssid != null) {
            this.ssid = ssid.replace("\"", "");
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public String getSsid() {
        return ssid;
    }
}
