/*
 * Runs the app's screens under Robolectric as a user would and holds the helpers every screen test
 * shares. Each test gets its own local drawing server on a port the system picks, seeded from a
 * file. Every activity built here is kept in controllers, so stopAll can stop those still alive
 * before stopping the job manager and the server. Tests move between screens with next, which
 * waits for the start request the current screen made, builds that screen and stops the one left
 * behind, while waitFor drives the main looper between checks so posted work gets to run.
 */
package com.taldeno.drawingclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.taldeno.drawingclient.activities.ConfigActivity;
import com.taldeno.drawingclient.activities.DrawingActivity;
import com.taldeno.drawingclient.activities.LoginActivity;
import com.taldeno.drawingclient.activities.PromotionsActivity;
import com.taldeno.drawingclient.activities.SplashActivity;

import drawingserver.DrawingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user would, against the drawing server stand-in started on a free
 * port of 127.0.0.1, waiting for jobs and calls by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Default limit of 20 seconds for waitFor; a slower job passes its own limit.
     */
    private static final long WAIT_MILLIS = 20000;

    /**
     * Not final: a test may stop this server and assign a new one started on the same port.
     */
    protected DrawingServer server;
    /**
     * Every controller built here, in creation order, so teardown and reshow can find the
     * controller behind an activity.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; serverAddress reads the chosen one back.
        server = DrawingServer.start("127.0.0.1", 0, Paths.get("stubs/server/seed.txt"));
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            // Screens that next already destroyed are skipped; the rest are paused and stopped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop();
            }
        }
        // App.jobManager is static and outlives the screens, so it is stopped here as well as the
        // server.
        App.jobManager.stop();
        server.stop();
    }

    protected String serverAddress() {
        // Host and port without a scheme, the form a user types into the settings field.
        return "127.0.0.1:" + server.port();
    }

    /** Runs the main looper until the condition holds, or fails after a while. */
    protected void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, WAIT_MILLIS, condition);
    }

    protected void waitFor(String what, long millis, BooleanSupplier condition) {
        // The limit counts wall-clock time, so time spent on the server's threads counts toward
        // it.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs every task now due on the main looper first, so replies posted from other
            // threads are handled before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Sleeping 20 ms between rounds gives background threads time to post their work
            // without a busy loop.
            sleep(20);
        }
        // fail throws, so a timeout ends the test naming what it waited for.
        fail("Timed out waiting for " + what);
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set rather than swallowing it; later sleeps then return at
            // once, and waitFor goes on polling until its deadline.
            Thread.currentThread().interrupt();
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so it is fully shown when
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Set by open on first use and reused, so a later open in the same test does not sign in
     * again.
     */
    protected PromotionsActivity promotions;
    /** The drawing screen's list: its header card, then today's completed draws. */
    protected RecyclerView list;

    /** Signs in when not yet signed in, then opens the promotion's drawing screen. */
    protected DrawingActivity open(String promotionName) {
        if (promotions == null) {
            promotions = signIn();
        }
        RecyclerView rows = promotions.findViewById(R.id.recyclerView);
        // The promotions list is expected to hold exactly four items, and position 3 must be laid
        // out before rows are read by index.
        waitFor("the promotions", () -> rows.getAdapter().getItemCount() == 4 && row(rows, 3) != null);
        // Names are compared exactly; if none matches, nothing is clicked and next times out.
        for (int i = 0; i < 4; i++) {
            if (text(row(rows, i), R.id.item_name).equals(promotionName)) {
                row(rows, i).performClick();
            }
        }
        DrawingActivity drawing = next(promotions, DrawingActivity.class);
        list = drawing.findViewById(R.id.recyclerView);
        ViewSwitcher switcher = drawing.findViewById(R.id.loadingSwitcher);
        // The switcher shows a loading view until data arrives; the list being shown with a bound
        // first row means the header card is ready.
        waitFor("the drawings", () -> switcher.getCurrentView() == list && row(list, 0) != null);
        return drawing;
    }

    /** The screen goes to the background and comes back. */
    protected void reshow(Activity screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) {
                // A full trip to the background and back, so the screen's stop, restart, start and
                // resume code runs again.
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Waits until the screen starts another one, checks which, and shows it. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-slot array lets the lambda keep the intent it takes, since getNextStartedActivity
        // removes it from the queue and a second call would not see it.
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Only the component class is checked; the intent itself, with its extras and flags, is
        // handed on to the new screen.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        T shown = start(expected, started[0]);
        // As the system would: the screen left behind stops, and a finished one is destroyed.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == from) {
                controller.pause().stop();
                // Only finishing screens are destroyed; the others stay alive for reshow or a
                // later next call.
                if (from.isFinishing()) {
                    controller.destroy();
                }
            }
        }
        return shown;
    }

    protected Activity launch() {
        // Built with no intent, then added to controllers so teardown stops it.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** From the app's start on a fresh install: the server settings, typed without "http://". */
    protected LoginActivity configureServer() {
        ConfigActivity config = next(launch(), ConfigActivity.class);
        type(config, R.id.etBaseEndpointUrl, serverAddress());
        config.findViewById(R.id.btnSaveConfig).performClick();
        return next(config, LoginActivity.class);
    }

    /** From the app's start on a fresh install: server settings, then sign-in. */
    protected PromotionsActivity signIn() {
        LoginActivity login = configureServer();
        // desk and desk123 are the credentials the tests treat as valid.
        type(login, R.id.username, "desk");
        type(login, R.id.password, "desk123");
        login.findViewById(R.id.sign_in_button).performClick();
        return next(login, PromotionsActivity.class);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        // Returns a String so assertions compare the text alone.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View root, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read false.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean enabled(Activity screen, int id) {
        return ((Button) screen.findViewById(id)).isEnabled();
    }

    /** The RecyclerView's rows as laid out now. */
    protected static View row(RecyclerView list, int position) {
        // Measuring and laying out the list by hand at 1280 by 8000 pixels before each lookup
        // binds rows from the adapter's current data; the tall height lets the rows the tests read
        // be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null while the position is not bound, which callers poll through waitFor.
        return holder == null ? null : holder.itemView;
    }

    protected MaterialDialog dialog() {
        // The latest dialog shown in the test, cast to MaterialDialog; a dialog of another kind
        // would fail the cast.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected String dialogText() {
        MaterialDialog dialog = dialog();
        // Reads empty when no dialog has shown or the latest is no longer showing, so waitFor can
        // poll it without a null check.
        return dialog == null || !dialog.isShowing() ? "" : dialog.getContentView().getText().toString();
    }

    protected void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Idles the looper after the click so the dialog's callback and anything it posts run
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
