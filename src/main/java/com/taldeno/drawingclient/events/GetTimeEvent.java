package com.taldeno.drawingclient.events;

import java.util.Date;

/**
 * Carries the server's time, read by GetTimeJob.
 */
public class GetTimeEvent extends BaseRestEvent {

    private Date dateTime;

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }
}
