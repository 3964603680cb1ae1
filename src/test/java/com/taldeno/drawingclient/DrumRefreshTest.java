package com.taldeno.drawingclient;

import drawingserver.DrawingServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 14: while a drawing waits for its draw, its people and entries follow the server's drum. */
public class DrumRefreshTest extends ScreenTestBase {

    @Test
    public void theHeaderFollowsNewCheckInsWithoutLeavingTheScreen() {
        open("Hot Seat");
        assertEquals("3 people          15 entries", text(row(list, 0), R.id.drawEntries));

        synchronized (server) {
            server.checkIns.add(new DrawingServer.CheckIn(101, 1004, 6));
        }
        // The drum refresh comes 28 seconds after the drawing is shown.
        waitFor("the drum refresh", 40000, () -> text(row(list, 0), R.id.drawEntries).startsWith("4 people"));
        assertEquals("4 people          21 entries", text(row(list, 0), R.id.drawEntries));
    }
}
