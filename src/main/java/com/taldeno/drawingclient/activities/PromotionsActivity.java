/*
 * Shows today's promotions from a Realm query and lists them in a RecyclerView. A background job,
 * tagged "Promo", refreshes them. The Realm instance and results are opened in onCreate and closed
 * in onDestroy. A change listener on the results updates the adapter and chooses between the list
 * and a loading/error view held in a ViewSwitcher. Each resume enqueues a fetch job and each pause
 * cancels jobs with the same tag. EventBus handlers react to config-sync and server-ping events.
 * Logging out clears the session and returns to the login screen.
 */
package com.taldeno.drawingclient.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.joanzapata.iconify.widget.IconTextView;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.adapters.PromotionsRecyclerAdapter;
import com.taldeno.drawingclient.events.PingServerEvent;
import com.taldeno.drawingclient.events.SyncClientConfigEvent;
import com.taldeno.drawingclient.jobs.GetAllTodaysPromotionsJob;
import com.taldeno.drawingclient.storage.Promotion;
import com.taldeno.drawingclient.ui.ConfigTouchListener;
import com.taldeno.drawingclient.utilities.AppConfigurationUtil;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionsActivity extends com.taldeno.drawingclient.activities.BaseActivity {
    @BindView(R.id.connectivityOverlay)
    RelativeLayout connectivityOverlay;
    @BindView(R.id.loadingText)
    TextView loadingText;
    @BindView(R.id.log_out_button)
    IconTextView logOutButton;
    private PromotionsRecyclerAdapter mAdapter;
    @BindView(R.id.overlayBackground)
    View overlayBackground;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.promotionsImage)
    ImageView promotionsImage;
    private Realm realm;
    private RealmResults<Promotion> promotionsResults;
    @BindView(R.id.promotionsTitle)
    TextView promotionsTitle;
    @BindView(R.id.recyclerView)
    RecyclerView rvPromotions;
    @BindView(R.id.txtNetworkDescription)
    TextView txtNetworkDescription;
    @BindView(R.id.txtNetworkStatus)
    TextView txtNetworkStatus;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.loadingSwitcher)
    ViewSwitcher vsLoadingSwitcher;
    /**
     * The same tag is used to enqueue the job in startRemoteFetch and to cancel it in onPause, so
     * the two must stay equal.
     */
    private final String jobTag = "Promo";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout.
        ButterKnife.bind(this);
        // requireNonNull throws at startup if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        this.promotionsTitle.setText("TODAY'S PROMOTIONS");
        this.logOutButton.setOnClickListener(v -> {
            // Only the positive button calls logOut; the negative button just closes the dialog.
            new MaterialDialog.Builder(PromotionsActivity.this.logOutButton.getContext()).content("Are you sure you wish to log out of " + App.sessionManager.getUserName() + "?").positiveText("Yes").onPositive((dialog, which) -> PromotionsActivity.this.logOut()).negativeText("No").contentColor(PromotionsActivity.this.getResources().getColor(R.color.b)).positiveColor(PromotionsActivity.this.getResources().getColor(R.color.green)).negativeColor(PromotionsActivity.this.getResources().getColor(R.color.red)).show();
        });
        this.rvPromotions.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new PromotionsRecyclerAdapter(this);
        this.rvPromotions.setAdapter(this.mAdapter);
        // This instance backs promotionsResults and stays open until onDestroy closes it.
        this.realm = Realm.getDefaultInstance();
        this.promotionsResults = Promotion.getAllPromotions(this.realm);
        // When results are non-empty, the switcher moves to the list only if the list isn't
        // already shown, since showNext would otherwise move away from it. When results are empty,
        // the loading view gets error text instead.
        this.promotionsResults.addChangeListener(results -> {
            this.mAdapter.update(results);
            if (results.size() > 0) {
                if (this.vsLoadingSwitcher.getCurrentView() != this.rvPromotions) {
                    this.vsLoadingSwitcher.showNext();
                    return;
                }
                return;
            }
            showError();
        });
        // The change listener fires only on later changes, so the adapter is filled once here with
        // whatever is already stored.
        this.mAdapter.update(this.promotionsResults);
        // Lets the user retry after showError has put the tap-to-retry text on this view.
        this.loadingText.setOnClickListener(view -> this.startRemoteFetch());
        this.promotionsImage.setOnTouchListener(new ConfigTouchListener());
        this.overlayBackground.setOnTouchListener(new ConfigTouchListener());
    }

    protected void onResume() {
        super.onResume();
        // A fetch is started on every resume, not just the first one, so the data refreshes each
        // time the screen returns.
        startRemoteFetch();
        this.txtVersion.setText(AppConfigurationUtil.getVersionString());
    }

    protected void onPause() {
        super.onPause();
        // Cancels queued and running jobs tagged "Promo"; the callback is empty, so the result is
        // ignored.
        App.jobManager.cancelJobsInBackground(result -> {

        }, TagConstraint.ALL, jobTag);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before the Realm closes, so they do not run against a closed
        // instance.
        this.promotionsResults.removeAllChangeListeners();
        this.realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncClientConfig(SyncClientConfigEvent event) {
        AppConfigurationUtil.checkForUpdate(this);
    }

    /**
     * Runs on the main thread because it updates the connectivity overlay views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PingServerEvent event) {
        AppConfigurationUtil.updateServerConnectivityStatus(event, this.connectivityOverlay, this.txtNetworkStatus, this.txtNetworkDescription);
    }

    /**
     * The job is always enqueued. The loading state appears only when nothing is cached. For
     * example, with 0 results and the list showing, showLoading runs and showNext moves to the
     * loading view. With 3 results the list stays while the job refreshes it.
     */
    public void startRemoteFetch() {
        App.jobManager.addJobInBackground(new GetAllTodaysPromotionsJob(jobTag));
        if (this.promotionsResults.size() == 0) {
            showLoading();
            if (this.vsLoadingSwitcher.getCurrentView() == this.rvPromotions) {
                this.vsLoadingSwitcher.showNext();
            }
        }
    }

    public void showError() {
        this.loadingText.setText("Could not get promotions...\nTap here to try again.");
        // Hiding the wheel leaves only the retry text visible.
        this.progressWheel.setVisibility(View.GONE);
    }

    public void showLoading() {
        this.loadingText.setText("Loading Promotions");
        this.progressWheel.setVisibility(View.VISIBLE);
    }

    private void logOut() {
        // The session is cleared before LoginActivity starts, and finish removes this screen from
        // the back stack.
        App.sessionManager.clearLoginSession();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
