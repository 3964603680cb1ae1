package com.taldeno.drawingclient.events;

/**
 * Base of the events that report a server call; wasSuccessful stays false unless the job sets it.
 */
public class BaseRestEvent {

    private boolean wasSuccessful = false;

    public boolean isWasSuccessful() {
        return wasSuccessful;
    }

    public void setWasSuccessful(boolean wasSuccessful) {
        this.wasSuccessful = wasSuccessful;
    }
}
