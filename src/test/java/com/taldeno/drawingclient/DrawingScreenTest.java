/*
 * Drives the drawing screen against the in-process DrawingServer. Each test adjusts the server's
 * drawings or check-ins under its lock, opens a promotion, presses buttons in the list's header
 * row, and checks both the texts shown and the state the server records. A bus subscriber records
 * every BaseRestEvent that is posted, so a test can check a job's success or failure beyond what
 * the screen shows. Row 0 of the list is the current drawing's header; the rows after it are
 * completed draws.
 */
package com.taldeno.drawingclient;

import android.view.View;

import com.taldeno.drawingclient.activities.DrawingActivity;
import com.taldeno.drawingclient.events.BaseRestEvent;
import com.taldeno.drawingclient.events.DrawWinnerEvent;
import com.taldeno.drawingclient.events.JackpotValidateWinnerEvent;
import com.taldeno.drawingclient.events.ValidateWinnerEvent;
import com.taldeno.drawingclient.utilities.StringUtils;

import cn.iwgang.countdownview.CountdownView;
import drawingserver.DrawingServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 6-11: a promotion's drawings, draw, claim countdown, redraw, validate, complete, reset. */
public class DrawingScreenTest extends ScreenTestBase {

    /** What the jobs report on the bus, as the screens receive it. */
    private final List<BaseRestEvent> reported = new CopyOnWriteArrayList<>();

    /**
     * Subscribing to the base type also receives every subclass, because EventBus delivers by
     * event inheritance by default.
     */
    @Subscribe
    public void onReported(BaseRestEvent event) {
        // Copy-on-write lets the waiting checks stream over the list while events are still being
        // added.
        reported.add(event);
    }

    @Before
    public void listen() {
        // Registering before each test and unregistering after it keeps one test's events out of
        // the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * True if any recorded event of this type has the given outcome. A success and a failure of
     * the same type can both be recorded, so a test may check each.
     */
    private boolean reported(Class<? extends BaseRestEvent> type, boolean successful) {
        return reported.stream().anyMatch(event -> type.isInstance(event) && event.isWasSuccessful() == successful);
    }

    private View header() {
        return row(list, 0);
    }

    /**
     * Fails the test instead of returning null when no drawing has this id.
     */
    private DrawingServer.Drawing serverDrawing(int id) {
        for (DrawingServer.Drawing drawing : server.drawings) {
            if (drawing.id == id) {
                return drawing;
            }
        }
        throw new AssertionError("no drawing " + id);
    }

    private void onlyCheckIn(int bucketId, int playerId) {
        synchronized (server) {
            // Leaves only this player's check-ins in the bucket, so the draw can only pick that
            // player. Other buckets keep theirs.
            server.checkIns.removeIf(checkIn -> checkIn.bucketId == bucketId && checkIn.playerId != playerId);
        }
    }

    private void draw() {
        header().findViewById(R.id.drawButton).performClick();
        // The winner's name appears only after the server answers, so the test waits for it
        // instead of reading it at once.
        waitFor("the winner", () -> !text(header(), R.id.tvWinnerNameID).isEmpty());
    }

    @Test
    public void aPromotionShowsItsCurrentDrawingAndTodaysCompletedDraws() {
        open("Hot Seat");
        assertEquals("CURRENT DRAW", text(header(), R.id.drawTitle));
        assertTrue(text(header(), R.id.promoTime).endsWith(" (In Progress)"));
        assertEquals("3 people          15 entries", text(header(), R.id.drawEntries));
        assertEquals("The prize is ... $1,000 Cash", text(header(), R.id.drawPrize));
        assertEquals("Remaining Draws today: 3", text(header(), R.id.remainingDrawsToday));
        assertTrue(text(header(), R.id.lastDrawingTimeToday).startsWith("Last Drawing time: "));
        assertEquals("Today's Completed Draws", text(header(), R.id.tvDrawHistory));

        // Completed draws, the latest first; members show their number.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 holds the latest completed draw; the number in brackets appears only for a member.
        assertEquals("David Lee", text(row(list, 1), R.id.draw_winner));
        assertEquals("John Smith (#1001)", text(row(list, 2), R.id.draw_winner));
        assertEquals("The prize was ... $500 Cash", text(row(list, 2), R.id.draw_prize));
    }

    @Test
    public void theHeaderTellsUpcomingFromInProgressAndOverdue() {
        synchronized (server) {
            // Moving the draw time 70 minutes into the past makes the current drawing read as
            // overdue rather than in progress.
            serverDrawing(13).time = LocalDateTime.now().minusMinutes(70);
        }
        open("Hot Seat");
        assertTrue(text(header(), R.id.promoTime).endsWith(" (OVERDUE!)"));

        // Back on the promotions list, the test opens a promotion whose drawing has not started
        // yet.
        promotions.onBackPressed();
        open("Cash Drop");
        assertEquals("UPCOMING DRAW", text(header(), R.id.drawTitle));
        assertTrue(text(header(), R.id.promoTime).endsWith(" (Upcoming)"));
        assertEquals("DRAW WINNER (NOT STARTED YET)", text(header(), R.id.drawButton));
        assertEquals("You are currently on your last Draw", text(header(), R.id.lastDrawingTimeToday));
    }

    @Test
    public void drawingAWinnerShowsTheMembersNameNumberAndBirthDate() {
        onlyCheckIn(104, 1004);
        DrawingActivity drawing = open("Cash Drop");
        draw();
        assertEquals("Patricia Brown  (Member #1004)", text(header(), R.id.tvWinnerNameID));
        assertEquals("DOB: 30/01/1958", text(header(), R.id.tvWinnerDOB));
        // The server records the same winner as the screen shows.
        assertEquals(1004, serverDrawing(41).winnerId);

        // Shown again, the drawing refuses a second draw.
        reshow(drawing);
        // Waits until the refreshed drawing carries the winner, so the second click is judged
        // against the server's state.
        waitFor("the refreshed drawing", () -> drawing.currentDrawing != null && drawing.currentDrawing.getWinnerID() == 1004);
        sleep(600); // past the draw button's double-tap guard
        header().findViewById(R.id.drawButton).performClick();
        assertEquals("An error has occured... This draw already has a winner.", dialogText());
    }

    @Test
    public void aDrawingWithoutEntriesCannotBeDrawn() {
        synchronized (server) {
            // Removes every check-in in bucket 104, leaving drawing 41 with no entries.
            server.checkIns.removeIf(checkIn -> checkIn.bucketId == 104);
        }
        open("Cash Drop");
        header().findViewById(R.id.drawButton).performClick();
        assertEquals("There are no entries for this promotion. You can't draw a winner yet", dialogText());
        // A winner id of 0 means the server recorded no winner.
        assertEquals(0, serverDrawing(41).winnerId);
    }

    @Test
    public void theClaimCountdownReadsMinutesAndSeconds() {
        synchronized (server) {
            // The claim window is given as minutes:seconds, so "01:05" is 65 seconds, or 65000 ms.
            serverDrawing(13).afterCountdown = "01:05";
        }
        open("Hot Seat");
        draw();
        assertEquals("minutes to claim their prize!", text(header(), R.id.tvClaimPrize));
        long remaining = ((CountdownView) header().findViewById(R.id.timerTitle)).getRemainTime();
        // The countdown began at 65000 ms and has only just started, so it reads above one minute
        // and at most 65 seconds.
        assertTrue("remaining " + remaining, remaining > 60000 && remaining <= 65000);
    }

    @Test
    public void aServerErrorOnDrawOrRedrawIsReportedAsAFailure() {
        open("Hot Seat");
        synchronized (server) {
            // The server fails every DrawWinner call until the set is cleared.
            server.failing.add("DrawWinner");
        }
        header().findViewById(R.id.drawButton).performClick();
        waitFor("the error dialog", () -> dialogText().equals("An error has occured. Please try again."));
        assertFalse(reported(DrawWinnerEvent.class, true));
        dialog().dismiss();

        synchronized (server) {
            server.failing.clear();
        }
        sleep(600); // past the draw button's double-tap guard
        draw();
        // Drops the first draw's events, so the checks below see only the redraw's outcome.
        reported.clear();
        synchronized (server) {
            server.failing.add("DrawWinner");
        }
        header().findViewById(R.id.redrawButton).performClick();
        confirm();
        waitFor("the error dialog", () -> dialogText().equals("An error has occured. Please try again."));
        // The redraw also goes through DrawWinner, so its failure shows as an unsuccessful
        // DrawWinnerEvent.
        assertTrue(reported(DrawWinnerEvent.class, false));
        assertFalse(reported(DrawWinnerEvent.class, true));
    }

    @Test
    public void anExpiredClaimIsRedrawnWithAnotherPlayer() {
        synchronized (server) {
            // A two-second claim window lets the claim expire while the test waits.
            serverDrawing(13).afterCountdown = "00:02";
        }
        open("Hot Seat");
        draw();
        // The first winner is kept to prove that the redraw picks someone else.
        int first = serverDrawing(13).winnerId;
        assertEquals("seconds left to claim their prize!", text(header(), R.id.tvClaimPrize));
        waitFor("the claim to expire", () -> text(header(), R.id.tvClaimPrize).equals("the timer has expired! Redraw a new winner"));

        header().findViewById(R.id.redrawButton).performClick();
        assertEquals("THIS CANNOT BE UNDONE. Are you sure you wish to draw a new winner?", dialogText());
        confirm();
        waitFor("a new winner", () -> serverDrawing(13).winnerId != 0 && serverDrawing(13).winnerId != first
                && text(header(), R.id.tvWinnerNameID).startsWith(StringUtils.getCamelCase(serverDrawing(13).winnerName)));
        // The first winner is disqualified on the server.
        assertTrue(serverDrawing(13).disqualified.contains(first));
    }

    @Test
    public void anUnlimitedJackpotConfirmsNoWinnerOnlyAfterTheClaimExpired() {
        synchronized (server) {
            // A three-second window, so the jackpot's claim expires soon.
            serverDrawing(21).afterCountdown = "00:03";
        }
        open("Jackpot Friday");
        draw();
        assertEquals("CONFIRM THERE IS NO WINNER", text(header(), R.id.redrawButton));
        header().findViewById(R.id.redrawButton).performClick();
        // Before the claim expires, the jackpot's button only explains why it cannot act yet.
        assertEquals("This draw is a jackpot... You must wait until the timer has ran out", dialogText());
        dialog().dismiss();

        waitFor("the claim to expire", () -> text(header(), R.id.tvClaimPrize).equals("the timer expired... Confirm there was no Jackpot winner"));
        header().findViewById(R.id.redrawButton).performClick();
        // After the claim expires, the same button records on the server that there was no winner.
        waitFor("the server to record no winner", () -> serverDrawing(21).jackpotNoWinnerValidated);
        waitFor("the validation's outcome", () -> reported(JackpotValidateWinnerEvent.class, true));
        assertEquals("There was No Winner for this JACKPOT", text(header(), R.id.txtDrawnWinnerType));
        assertTrue(shown(header(), R.id.completeDrawButton));
    }

    @Test
    public void aValidatedWinnerMustBeCompletedThenTheNextDrawingIsCurrent() {
        DrawingActivity drawing = open("Hot Seat");
        draw();
        header().findViewById(R.id.validateButton).performClick();
        confirm();
        waitFor("the validated winner", () -> drawing.currentDrawing != null && drawing.currentDrawing.getWinnerValidatedFlag());
        assertTrue(serverDrawing(13).winnerValidated);
        waitFor("the validation's outcome", () -> reported(ValidateWinnerEvent.class, true));

        drawing.onBackPressed();
        assertEquals("You must complete the drawing, you have already found a winner.", dialogText());
        // The back press is refused while a validated winner still awaits completion.
        assertFalse(drawing.isFinishing());

        header().findViewById(R.id.completeDrawButton).performClick();
        confirm();
        waitFor("the next drawing", () -> text(header(), R.id.drawPrize).equals("The prize is ... $500 Cash"));
        assertEquals("UPCOMING DRAW", text(header(), R.id.drawTitle));
        // The completed drawing joins the history: the header plus three completed rows makes 4,
        // up from 3.
        assertEquals(4, list.getAdapter().getItemCount());
        // On the server, drawing 14 is now the current one.
        assertTrue(serverDrawing(14).current);
    }

    @Test
    public void completingTheLastDrawingShowsTodaysHistory() {
        open("Cash Drop");
        draw();
        header().findViewById(R.id.completeDrawButton).performClick();
        confirm();
        waitFor("the history header", () -> text(header(), R.id.tvDrawHistory).equals("Today's Draw History"));
        // The header plus one history row, the drawing just completed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(serverDrawing(41).completed);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aCompletedDrawingIsResetAfterTwoConfirmations() {
        promotions = signIn();
        // Back in the foreground, the app syncs the client config of the server it now knows.
        reshow(promotions);
        DrawingActivity drawing = open("Hot Seat");
        // Row 1 is the latest completed drawing, and resetting it asks for confirmation twice.
        row(list, 1).findViewById(R.id.rlReset).performClick();
        assertEquals("THIS CANNOT BE UNDONE. Are you sure you wish to reset this draw?", dialogText());
        confirm();
        assertEquals("Remember... THIS CANNOT BE UNDONE... The winner will be reset.", dialogText());
        confirm();
        // While the reset call runs, the overlay covers the screen and shows the reset message.
        assertEquals("RESETTING THE DRAW", text(drawing.getWindow().getDecorView(), R.id.txtOverlayMessage));
        assertTrue(shown(drawing.getWindow().getDecorView(), R.id.connectivityOverlay));
        // The card takes its full height again: 541 dp, at two pixels a dp.
        assertEquals(1082, header().findViewById(R.id.flipLayout).getLayoutParams().height);

        waitFor("the reset", () -> !shown(drawing.getWindow().getDecorView(), R.id.connectivityOverlay));
        // The reset makes drawing 12 current again and no longer completed.
        assertTrue(serverDrawing(12).current);
        assertFalse(serverDrawing(12).completed);
        waitFor("the reset drawing in the header", () -> text(header(), R.id.drawPrize).equals("The prize is ... $500 Cash"));
        // One completed row is gone: the header plus one row, down from 3.
        assertEquals(2, list.getAdapter().getItemCount());
        // The overlay's text names the internal network from the synced client config.
        assertEquals("NETWORK ERROR\nYOU MUST CONNECT TO THE \"DRAWING-DESK\" NETWORK",
                text(drawing.getWindow().getDecorView(), R.id.txtOverlayMessage));
    }

    @Test
    public void aCompletedJackpotCannotBeReset() {
        synchronized (server) {
            // Marks jackpot 21 completed with no winner confirmed and makes 22 current, as if the
            // jackpot had run its course.
            DrawingServer.Drawing jackpot = serverDrawing(21);
            jackpot.winnerId = 1003;
            jackpot.winnerName = "ROBERT NGUYEN";
            jackpot.jackpotNoWinnerValidated = true;
            jackpot.completed = true;
            jackpot.current = false;
            serverDrawing(22).current = true;
        }
        open("Jackpot Friday");
        row(list, 1).findViewById(R.id.rlReset).performClick();
        // A completed jackpot's reset is refused with a dialog, and the server's drawing stays
        // completed.
        assertEquals("Sorry!", dialog().getTitleView().getText().toString());
        assertEquals("There was no winner for this draw", text(row(list, 1), R.id.draw_winner));
        assertTrue(serverDrawing(21).completed);
    }
}
