/*
 * Covers the overlay the promotions screen shows while the server cannot be reached, and the five
 * logo taps on sign-in that reopen the server settings. The first test stops the server, announces
 * a connectivity change by broadcast, then restarts the server on the same port and brings the
 * screen back to the foreground. The second sends raw touch events and checks that nothing starts
 * before the fifth tap.
 */
package com.taldeno.drawingclient;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taldeno.drawingclient.activities.ConfigActivity;
import com.taldeno.drawingclient.activities.LoginActivity;
import com.taldeno.drawingclient.activities.PromotionsActivity;

import drawingserver.DrawingServer;

import org.junit.Test;

import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 15: the server status overlay and the hidden way back to the server settings. */
public class ServerStatusTest extends ScreenTestBase {

    @Test
    public void theOverlayShowsWhileTheServerIsDownAndGoesWhenItAnswers() throws Exception {
        PromotionsActivity promotions = signIn();
        View screen = promotions.getWindow().getDecorView();
        assertTrue(!shown(screen, R.id.connectivityOverlay));

        // The port is kept so the new server answers at the address the app stored.
        int port = server.port();
        server.stop();
        // The connectivity broadcast prompts the screen to check the server, which is now stopped.
        promotions.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the overlay", () -> shown(screen, R.id.connectivityOverlay));
        assertEquals("UNABLE TO CONNECT TO SERVER", text(screen, R.id.txtNetworkStatus));

        // Assigning to server lets stopAll stop the new instance.
        server = DrawingServer.start("127.0.0.1", port, Paths.get("stubs/server/seed.txt"));
        // The test relies on the return to the foreground to make the screen check the server
        // again.
        reshow(promotions);
        waitFor("the overlay to go", () -> !shown(screen, R.id.connectivityOverlay));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and spot, 10 pixels inside the view, make one tap for
        // the view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void fiveTapsOnTheLogoOpenTheServerSettings() {
        LoginActivity login = configureServer();
        View logo = login.findViewById(R.id.ivPELogo);
        for (int i = 0; i < 4; i++) {
            tap(logo);
        }
        // After four taps no screen has been requested yet.
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(logo);

        ConfigActivity config = next(login, ConfigActivity.class);
        assertEquals("http://" + serverAddress(), text(config.getWindow().getDecorView(), R.id.etBaseEndpointUrl));
        assertTrue(enabled(config, R.id.btnSaveConfig));
    }
}
