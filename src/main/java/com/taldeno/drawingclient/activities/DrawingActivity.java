/*
 * Shows the drawings of one promotion and runs its live draw. The promotion id from the intent
 * selects a Promotion in Realm. onResume queues a job that fetches the drawings, and the EventBus
 * replies reload them from Realm into the winners list. Each reload stores a detached copy of the
 * current drawing, which onBackPressed and onResume read, and starts either of two repeating
 * timers: one queues drum refresh jobs while no winner is drawn, the other queues server time jobs
 * while a winner who must be present awaits validation. onPause cancels both timers and clears
 * their running flags so they can be started again later.
 */
package com.taldeno.drawingclient.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.TagConstraint;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.adapters.DrawingWinnersRecyclerAdapter;
import com.taldeno.drawingclient.events.CompleteDrawingEvent;
import com.taldeno.drawingclient.events.DrawWinnerEvent;
import com.taldeno.drawingclient.events.GetDrawingsForPromotionEvent;
import com.taldeno.drawingclient.events.GetDrumAndGetDrumLastHistoryItemEvent;
import com.taldeno.drawingclient.events.GetTimeEvent;
import com.taldeno.drawingclient.events.OptimizeDrumEvent;
import com.taldeno.drawingclient.events.PingServerEvent;
import com.taldeno.drawingclient.events.PopulateDrumEvent;
import com.taldeno.drawingclient.events.ResetDrawingEvent;
import com.taldeno.drawingclient.events.SyncClientConfigEvent;
import com.taldeno.drawingclient.jobs.GetAllDrawingsForPromotionJob;
import com.taldeno.drawingclient.jobs.GetDrumAndGetDrumLastHistoryItemJob;
import com.taldeno.drawingclient.jobs.GetTimeJob;
import com.taldeno.drawingclient.storage.Drawing;
import com.taldeno.drawingclient.storage.Promotion;
import com.taldeno.drawingclient.ui.ConfigTouchListener;
import com.taldeno.drawingclient.utilities.AppConfigurationUtil;
import com.taldeno.drawingclient.utilities.ConfigManagerPref;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawingActivity extends BaseActivity {

    /**
     * Intent extra key for the promotion id, read as a long.
     */
    private static final String PROMOTION_KEY = "PROMOTION";
    private static final Long ONE_MINUTE_IN_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private static final Long TWENTY_EIGHT_SECONDS_IN_MILLIS = TimeUnit.SECONDS.toMillis(28);
    /**
     * The time sync timer runs at half of this, every 500 ms.
     */
    private static final Long ONE_SECOND = TimeUnit.SECONDS.toMillis(1);

    @BindView(R.id.promoImageView)
    ImageView mPromoImageView;

    @BindView(R.id.back_button)
    ImageView mBackButton;

    @BindView(R.id.promoName)
    TextView mNameTextView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.loadingSwitcher)
    ViewSwitcher loadingSwitcher;

    @BindView(R.id.connectivityOverlay)
    RelativeLayout connectivityOverlay;

    @BindView(R.id.txtOverlayMessage)
    TextView fullOverlayText;

    @BindView(R.id.overlayBackground)
    View overlayBackground;

    @BindView(R.id.txtNetworkDescription)
    TextView txtNetworkDescription;

    /**
     * currentDrawing is an unmanaged copy made by fetchLocalPromotionAndDrawings, so it stays
     * readable after its Realm closes; it is null when Realm has no current drawing for the
     * promotion.
     */
    public Promotion promotion;
    public Drawing currentDrawing;

    /**
     * Jobs under this tag are cancelled when the user leaves the screen.
     */
    private final String jobTag = "GetDrawingsForPromo";

    private final ConfigManagerPref configManager = App.configManager;

    private DrawingWinnersRecyclerAdapter winnersRecyclerAdapter;
    private Timer drumTimer;
    private Timer timeSyncTimer;
    /**
     * These guard flags stop the start methods from creating a second timer; they are cleared
     * wherever the timer is cancelled.
     */
    private Boolean isDrumRefreshTimerRunning = false;
    private Boolean isTimeSyncRefreshTimerRunning = false;
    /**
     * Kept as a Long from the intent; GetAllDrawingsForPromotionJob receives it narrowed with
     * intValue().
     */
    private Long promotionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        ButterKnife.bind(this);

        Objects.requireNonNull(getSupportActionBar()).hide();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Falls back to -1 when the intent carries no promotion extra.
        promotionId = getIntent().getLongExtra(PROMOTION_KEY, -1L);

        // try-with-resources closes this Realm instance as soon as the lookup finishes.
        try (Realm realm = Realm.getDefaultInstance()) {
            promotion = Promotion.getById(realm, promotionId);
        }

        mNameTextView.setText(promotion.getPromotionName());

        mBackButton.setOnClickListener(v -> onBackPressed());
        overlayBackground.setOnTouchListener(new ConfigTouchListener());
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused once a winner is validated but the drawing is not yet completed; the
        // dialog only informs and keeps the screen open.
        if(currentDrawing != null && currentDrawing.getWinnerValidatedFlag() && ! currentDrawing.getDrawingCompleted()){
            new MaterialDialog.Builder(this)
                    .positiveText("Okay")
                    .content("You must complete the drawing, you have already found a winner.")
                    .contentColor(getResources().getColor(R.color.b))
                    .positiveColor(getResources().getColor(R.color.green))
                    .show();
        }
        else {
            // Pending jobs with jobTag are cancelled in the background before the screen closes;
            // the result callback is ignored.
            App.jobManager.cancelJobsInBackground(result -> {}, TagConstraint.ALL, jobTag);
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the server time polling that onPause stopped, for a drawn winner who must be
        // present and is not yet validated, judged by the copy from the last reload.
        if(currentDrawing != null && currentDrawing.getWinnerID() != 0 && currentDrawing.getMustBePresent() && ! currentDrawing.getWinnerValidatedFlag()) {
            startTimeSyncRefreshTimer();
        }
        // Runs on every resume; its GetDrawingsForPromotionEvent is what triggers the Realm reload
        // below.
        App.jobManager.addJobInBackground(new GetAllDrawingsForPromotionJob(promotionId.intValue()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be reused, so the flag is cleared to let the start methods
        // build a new Timer later.
        if(drumTimer != null) {
            isDrumRefreshTimerRunning = false;
            drumTimer.cancel();
        }
        if(timeSyncTimer != null){
            isTimeSyncRefreshTimerRunning = false;
            timeSyncTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncClientConfig(SyncClientConfigEvent event) {
        AppConfigurationUtil.checkForUpdate(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PingServerEvent event) {
        // Shows or hides the connectivity overlay from the ping result.
        AppConfigurationUtil.updateServerConnectivityStatus(event, connectivityOverlay, fullOverlayText, txtNetworkDescription);
    }

    // GetDrawingsForPromotionEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDrawingsForPromotionEvent event) {

        if(event.isWasSuccessful()) {
            // A failed fetch leaves the list with its current contents.
            fetchLocalPromotionAndDrawings();
        }
    }

    // CompleteDrawingEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompleteDrawingEvent completeDrawingEvent) {

        if(completeDrawingEvent.isWasSuccessful()) {
            // The reload runs before the header update, and checkIfIsANextDrawing then reads Realm
            // again for itself.
            fetchLocalPromotionAndDrawings();
            winnersRecyclerAdapter.VHHeader.updateHeaderCardState();

            checkIfIsANextDrawing();
        }
    }

    /**
     * Reuses the connectivity overlay as a reset banner; hiding it puts back the network error
     * text with the configured Wi-Fi name.
     */
    public void updateResetDrawingState(boolean isResetting){
        if(isResetting) {
            txtNetworkDescription.setVisibility(View.GONE);
            fullOverlayText.setText("RESETTING THE DRAW");
            connectivityOverlay.setVisibility(View.VISIBLE);
        }
        else {
            fullOverlayText.setText("NETWORK ERROR\nYOU MUST CONNECT TO THE \""+configManager.getInternalWifiName()+"\" NETWORK");
            connectivityOverlay.setVisibility(View.GONE);
        }
    }

    // ResetDrawingEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetDrawingEvent resetDrawingEvent) {

        if(resetDrawingEvent.isWasSuccessful()) {
            fetchLocalPromotionAndDrawings();
        }

        // The overlay is dismissed whether or not the reset succeeded.
        updateResetDrawingState(false);
    }

    // GetDrumAndGetDrumLastHistoryItemEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDrumAndGetDrumLastHistoryItemEvent getDrumAndGetDrumLastHistoryItemEvent) {

        if(getDrumAndGetDrumLastHistoryItemEvent.isWasSuccessful()) {
            fetchLocalPromotionAndDrawings();
        }
    }

    // GetTimeEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetTimeEvent event) {

        if(event.isWasSuccessful()) {
            winnersRecyclerAdapter.VHHeader.syncCountdownToServerTime(event.getDateTime());
        }
    }

    // OptimizeDrumEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptimizeDrumEvent optimizeDrumEvent) {

        winnersRecyclerAdapter.VHHeader.updateDrawingStatusText("Choosing player");
    }

    // PopulateDrumEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PopulateDrumEvent populateDrumEvent) {

        // The status text is posted 250 ms later on the main thread's looper.
        new Handler().postDelayed(() -> winnersRecyclerAdapter.VHHeader.updateDrawingStatusText("Finding players"), 250);
    }

    // DrawWinnerEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawWinnerEvent drawWinnerEvent) {

        if(drawWinnerEvent.isWasSuccessful()) {
            try (Realm realm = Realm.getDefaultInstance()) {
                // This local drawing, just stored by the job, shadows the field; the must-be-present
                // check and the countdown below read it.
                Drawing currentDrawing = Drawing.getCurrentDrawingByPromotionId(realm, promotionId);

                if(currentDrawing == null){
                    return;
                }
                else if(currentDrawing.getWinnerID() == 0){
                    winnersRecyclerAdapter.VHHeader.updateHeaderCardState();
                    new MaterialDialog.Builder(this)
                            .positiveText("Okay")
                            .positiveColor(App.get.getResources().getColor(R.color.mid_color))
                            .content("An error has occured. Please try again.")
                            .contentColor(getResources().getColor(R.color.b))
                            .show();
                }
                else {
                    if(currentDrawing.getMustBePresent()) {
                        // countdown is given as "minutes:seconds"
                        String[] eachCountDownTime = currentDrawing.getAfterCountdown().split(":");
                        // Example: "02:30" gives 2 * 60 + 30 = 150.
                        Long afterCountdown = (Integer.parseInt(eachCountDownTime[0]) * 60L) + ((Integer.parseInt(eachCountDownTime[1])));
                        winnersRecyclerAdapter.VHHeader.startCountdownTimer(afterCountdown);
                        // Server time replies then keep the header countdown aligned through
                        // GetTimeEvent.
                        startTimeSyncRefreshTimer();
                    }
                    winnersRecyclerAdapter.VHHeader.setWinnerView(currentDrawing);
                }
            }
        }
        else {
            // A failed draw gets the same error dialog as a draw without a winner.
            winnersRecyclerAdapter.VHHeader.updateHeaderCardState();
            new MaterialDialog.Builder(this)
                    .positiveText("Okay")
                    .positiveColor(App.get.getResources().getColor(R.color.mid_color))
                    .content("An error has occured. Please try again.")
                    .contentColor(getResources().getColor(R.color.b))
                    .show();
        }
    }

    /**
     * Switches the header to its no-current-drawing state only when the promotion still has
     * drawings but none of them is current.
     */
    public void checkIfIsANextDrawing() {

        try (Realm realm = Realm.getDefaultInstance()) {
            Drawing currentDrawing = Drawing.getCurrentDrawingByPromotionId(realm, promotionId);
            RealmResults<Drawing> drawings = Drawing.getDrawingsByPromoIdDateSorted(realm, promotionId);

            if(currentDrawing == null && drawings.size() > 0){
                winnersRecyclerAdapter.VHHeader.setStateNoCurrentDrawing();
            }
        }
    }

    /**
     * Queues a GetTimeJob at once and then every 500 ms, and each successful reply resyncs the
     * header countdown. A call while the timer is already running does nothing.
     */
    public void startTimeSyncRefreshTimer() {

        if(isTimeSyncRefreshTimerRunning) return;

        isTimeSyncRefreshTimerRunning = true;
        timeSyncTimer = new Timer();
        timeSyncTimer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                           App.jobManager.addJobInBackground(new GetTimeJob());
                                   }
                               },
                0, ONE_SECOND/2
        );
    }

    /**
     * The flag stops a second timer from starting. The task first queues a
     * GetDrumAndGetDrumLastHistoryItemJob after 28 seconds, then every minute; its event reloads
     * the drawings from Realm.
     */
    public void startDrumRefreshTimer() {

        if(isDrumRefreshTimerRunning) return;

        isDrumRefreshTimerRunning = true;
        drumTimer = new Timer();
        drumTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   App.jobManager.addJobInBackground(new GetDrumAndGetDrumLastHistoryItemJob(promotionId));
                               }
                           },
                TWENTY_EIGHT_SECONDS_IN_MILLIS, ONE_MINUTE_IN_MILLIS
        );
    }

    /**
     * Stops server time polling and clears the flag so polling can be started again.
     */
    public void cancelTimeSyncRefresherTimer(){
        timeSyncTimer.cancel();
        isTimeSyncRefreshTimerRunning = false;
    }

    /**
     * Reloads the current drawing and the date-sorted drawings from Realm and detaches both with
     * copyFromRealm before the Realm closes. With no current drawing, a non-empty list is still
     * shown; with neither, the adapter is left unchanged.
     */
    public void fetchLocalPromotionAndDrawings(){
        try (Realm realm = Realm.getDefaultInstance()) {

            Drawing currentDrawingFromRealm = Drawing.getCurrentDrawingByPromotionId(realm, promotionId);
            RealmResults<Drawing> drawingsFromRealm = Drawing.getDrawingsByPromoIdDateSorted(realm, promotionId);

            System.out.println("ZZ got currentDrawing: " + currentDrawing);

            // A drawing that has been deleted or invalidated is treated like no current drawing.
            if (currentDrawingFromRealm != null && currentDrawingFromRealm.isValid()) {
                currentDrawing = realm.copyFromRealm(currentDrawingFromRealm);
            } else {
                currentDrawing = null;
            }

            if (currentDrawing != null) {
                updateAdapter(realm.copyFromRealm(drawingsFromRealm));

                // Same condition as in onResume, plus the drawing must not be completed yet.
                if (currentDrawing.getMustBePresent() && currentDrawing.getWinnerID() != 0 && ! currentDrawing.getWinnerValidatedFlag() && ! currentDrawing.getDrawingCompleted()) {
                    startTimeSyncRefreshTimer();
                }
                // While the drawing waits for its draw, its people and entries follow the drum.
                if (currentDrawing.getWinnerID() == 0) {
                    startDrumRefreshTimer();
                }
            } else if (drawingsFromRealm.size() > 0) {
                updateAdapter(realm.copyFromRealm(drawingsFromRealm));
            }
        }
    }

    public void updateAdapter(List<Drawing> drawings) {

        // The first load builds the adapter and flips the switcher from the loading view to the
        // list; later loads update the existing adapter in place.
        if(loadingSwitcher.getCurrentView() != mRecyclerView) {
            winnersRecyclerAdapter = new DrawingWinnersRecyclerAdapter(this, drawings);
            mRecyclerView.setAdapter(winnersRecyclerAdapter);
            loadingSwitcher.showNext();
        }
        else {
            winnersRecyclerAdapter.update(drawings);
        }
    }
}
