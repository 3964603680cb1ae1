/*
 * Checks the first five user jobs end to end: where the splash screen routes, saving and refusing
 * server addresses, signing in, today's promotions and logging out. Each test starts from a fresh
 * install through the base class helpers launch, configureServer and signIn, which move from
 * screen to screen with next. The server's failing, promotions and drawings fields are changed
 * under the server's own lock to steer its replies. App.sessionManager is the shared state the
 * assertions read after each step.
 */
package com.taldeno.drawingclient;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldeno.drawingclient.activities.ConfigActivity;
import com.taldeno.drawingclient.activities.LoginActivity;
import com.taldeno.drawingclient.activities.PromotionsActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5: launch, server settings, sign in, today's promotions, log out. */
public class LaunchAndSignInTest extends ScreenTestBase {

    /**
     * Builds a new splash screen on each call and reads only the class name of the screen it asked
     * to start, so one test can check routing again after each change to the session.
     */
    private String routeAtLaunch() {
        return shadowOf(launch()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchRoutesBySettingsAndSession() {
        // With no base URL stored yet, the first route is the server settings.
        assertEquals(ConfigActivity.class.getName(), routeAtLaunch());

        App.sessionManager.setBaseEndpointUrl("http://" + serverAddress());
        assertEquals(LoginActivity.class.getName(), routeAtLaunch());

        // User id 7 is the same id that a real sign-in as desk stores in
        // signInNeedsBothFieldsAndTheRightPassword.
        App.sessionManager.createLoginSession("desk", "desk123", 7);
        assertEquals(PromotionsActivity.class.getName(), routeAtLaunch());

        // A session without a user id is cleared.
        App.sessionManager.createLoginSession("desk", "desk123", 0);
        assertEquals(LoginActivity.class.getName(), routeAtLaunch());
        // Routing back to sign-in alone would not prove it: isLoggedIn shows the session itself
        // was dropped.
        assertFalse(App.sessionManager.isLoggedIn());
    }

    @Test
    public void savingAReachableServerOpensSignIn() {
        // Save starts disabled while the field is empty and follows the text as it changes, so
        // typing and then clearing the address must turn it on and off again.
        ConfigActivity config = next(launch(), ConfigActivity.class);
        assertFalse(enabled(config, R.id.btnSaveConfig));
        type(config, R.id.etBaseEndpointUrl, serverAddress());
        assertTrue(enabled(config, R.id.btnSaveConfig));
        type(config, R.id.etBaseEndpointUrl, "");
        assertFalse(enabled(config, R.id.btnSaveConfig));

        type(config, R.id.etBaseEndpointUrl, serverAddress());
        config.findViewById(R.id.btnSaveConfig).performClick();
        LoginActivity login = next(config, LoginActivity.class);
        assertEquals("http://" + serverAddress(), App.sessionManager.getBaseEndpointUrl());
        // Sign-in starts a task of its own: the screens left behind are cleared.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masks the intent's flags so only these two bits are compared; any other flags on the
        // intent do not affect the check.
        assertEquals(newTask, login.getIntent().getFlags() & newTask);
    }

    @Test
    public void anUnreachableServerIsNotSaved() throws IOException {
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves a
        // port nothing listens on, so the save cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The good address is stored first, so the test can show that a failed save keeps it.
        LoginActivity login = configureServer();
        // Opens the settings straight from sign-in, leaving sign-in alive for the second half of
        // the test.
        ConfigActivity config = start(ConfigActivity.class, new Intent(login, ConfigActivity.class));
        type(config, R.id.etBaseEndpointUrl, "127.0.0.1:" + closedPort);
        config.findViewById(R.id.btnSaveConfig).performClick();

        // The connection check ends asynchronously, so the test polls until the dialog shows this
        // text.
        waitFor("the error dialog", () -> dialogText().equals("Unable to connect to server"));
        assertEquals("http://" + serverAddress(), App.sessionManager.getBaseEndpointUrl());
        // No screen was started, so the user stays on the settings screen.
        assertNull(shadowOf(config).getNextStartedActivity());

        // The app goes on with the stored server.
        type(login, R.id.username, "desk");
        type(login, R.id.password, "desk123");
        login.findViewById(R.id.sign_in_button).performClick();
        next(login, PromotionsActivity.class);
    }

    @Test
    public void signInNeedsBothFieldsAndTheRightPassword() {
        LoginActivity login = configureServer();
        type(login, R.id.username, "desk");
        assertFalse(enabled(login, R.id.sign_in_button));
        type(login, R.id.password, "desk123");
        assertTrue(enabled(login, R.id.sign_in_button));
        TextView password = login.findViewById(R.id.password);

        // A server error signs nobody in.
        synchronized (server) {
            // Makes the server fail this call; the password field still gets an error although the
            // password is right, and no session is stored.
            server.failing.add("ValidateUser");
        }
        login.findViewById(R.id.sign_in_button).performClick();
        // The password view is looked up once and its error polled, since the reply arrives
        // asynchronously.
        waitFor("the password error", () -> password.getError() != null);
        assertFalse(App.sessionManager.isLoggedIn());
        synchronized (server) {
            server.failing.clear();
        }
        // Clears the error left by the failed call, so the next wait sees only a fresh error.
        password.setError(null);

        type(login, R.id.password, "wrong");
        login.findViewById(R.id.sign_in_button).performClick();
        waitFor("the password error", () -> password.getError() != null);
        // Unlike the server failure, a wrong password shows the app's incorrect-password string.
        assertEquals(login.getString(R.string.error_incorrect_password), password.getError().toString());
        assertFalse(App.sessionManager.isLoggedIn());

        type(login, R.id.password, "desk123");
        login.findViewById(R.id.sign_in_button).performClick();
        next(login, PromotionsActivity.class);
        assertTrue(App.sessionManager.isLoggedIn());
        assertEquals(7, App.sessionManager.getUserId().intValue());
    }

    @Test
    public void todaysPromotionsListOpenDrawsFirst() {
        PromotionsActivity promotions = signIn();
        RecyclerView list = promotions.findViewById(R.id.recyclerView);
        // Waits for four items and also for row 3 to be laid out, since row returns null until
        // that position is bound.
        waitFor("the promotions", () -> list.getAdapter().getItemCount() == 4 && row(list, 3) != null);

        assertEquals("Hot Seat", text(row(list, 0), R.id.item_name));
        assertTrue(text(row(list, 0), R.id.tvNextDrawTime).endsWith(" (OVERDUE)"));
        // The two counts share one line, padded with spaces, and the test compares the exact text.
        assertEquals("3 Remaining       2 Completed", text(row(list, 0), R.id.tvTodaysDraws));
        assertEquals("Jackpot Friday", text(row(list, 1), R.id.item_name));
        assertFalse(text(row(list, 1), R.id.tvNextDrawTime).contains("OVERDUE"));
        assertEquals("Cash Drop", text(row(list, 2), R.id.item_name));
        // No open draws: listed last.
        assertEquals("Morning Cash", text(row(list, 3), R.id.item_name));
        assertEquals("There are no more draws left today", text(row(list, 3), R.id.tvNextDrawTime));
        assertEquals("0 Remaining       2 Completed", text(row(list, 3), R.id.tvTodaysDraws));
        assertEquals("Version 2.7.1", text(promotions.getWindow().getDecorView(), R.id.txtVersion));
    }

    @Test
    public void noPromotionsOffersToTryAgain() {
        synchronized (server) {
            // Clearing both promotions and drawings under the server's lock makes the listing come
            // back empty.
            server.promotions.clear();
            server.drawings.clear();
        }
        PromotionsActivity promotions = signIn();
        // The error replaces the loading text in the same view, so its wording, line break
        // included, is matched exactly.
        waitFor("the error text", () -> text(promotions.getWindow().getDecorView(), R.id.loadingText)
                .equals("Could not get promotions...\nTap here to try again."));
    }

    @Test
    public void logOutAsksThenReturnsToSignIn() {
        PromotionsActivity promotions = signIn();
        promotions.findViewById(R.id.log_out_button).performClick();
        // The dialog names the signed-in user, desk.
        assertEquals("Are you sure you wish to log out of desk?", dialogText());
        // Confirming both starts sign-in and ends the session, as the next two checks show.
        confirm();
        next(promotions, LoginActivity.class);
        assertFalse(App.sessionManager.isLoggedIn());
    }
}
