/*
 * Sets up process-wide services when the application starts and keeps them in static fields that
 * the rest of the app reads directly: preference-backed session and config managers, the REST
 * client, a background job queue, the default Realm database configuration, icon fonts and a
 * connectivity broadcast receiver. The order in onCreate matters, because later steps use objects
 * built by earlier ones. The job manager exists before the foreground listener is registered,
 * since that listener queues a server ping and a config sync on it each time the app returns to
 * the foreground.
 */
package com.taldeno.drawingclient;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.taldeno.drawingclient.jobs.PingServerJob;
import com.taldeno.drawingclient.jobs.SyncClientConfigJob;
import com.taldeno.drawingclient.rest.RestClient;
import com.taldeno.drawingclient.utilities.BackgroundManager;
import com.taldeno.drawingclient.utilities.ConfigManagerPref;
import com.taldeno.drawingclient.utilities.ConnectivityReceiver;
import com.taldeno.drawingclient.utilities.SessionManagerPref;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {
    // JobManager for background processing on Application level
    public static JobManager jobManager;
    public static SessionManagerPref sessionManager;
    public static ConfigManagerPref configManager;
    public static RestClient restClient;

    /**
     * Assigned only near the end of onCreate, so static helpers that read it, such as
     * getStorePackageName, must not run before onCreate reaches that point.
     */
    public static App get;

    @Override
    public void onCreate() {
        super.onCreate();

        // leave the references available for whole application's life
        sessionManager = new SessionManagerPref(getApplicationContext());
        configManager = new ConfigManagerPref(getApplicationContext());

        if (sessionManager.isLoggedIn()) {
            logUser();
        }

        // web services
        restClient = new RestClient();

        // Must run before setupBackgroundManager, whose listener adds jobs to jobManager.
        configureJobManager();

        // realm configuration
        Realm.init(getApplicationContext());
        // When the stored schema needs a migration, Realm deletes the local database file instead
        // of migrating it, so locally cached data is lost on such schema changes.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        // set up Iconify
        Iconify.with(new FontAwesomeModule()).with(new IoniconsModule());

        startConnectivityReceiver();

        get = this;

        setupBackgroundManager();
    }

    public static String getStorePackageName() {
        // Drops the debug suffix so debug and release builds report the same id, e.g.
        // "com.taldeno.drawingclient.debug" becomes "com.taldeno.drawingclient"; replace removes
        // every occurrence, not only a trailing one.
        return App.get.getPackageName().replace(".debug", "");
    }

    public void setupBackgroundManager() {

        BackgroundManager.get().registerListener(
                new BackgroundManager.Listener() {
                    @Override
                    public void onBecameForeground() {

                        // Every return to the foreground queues a fresh ping and a config sync.
                        jobManager.addJobInBackground(new PingServerJob());
                        jobManager.addJobInBackground(new SyncClientConfigJob());
                    }

                    @Override
                    public void onBecameBackground() {

                    }
                }
        );

    }

    public String getVersionName() {
        try {
            // Returns null if the package lookup fails, so callers must handle a null name; the
            // debug suffix is removed as in getStorePackageName.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".debug", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Integer getVersionCode() {
        try {
            // Boxed Integer so that null can signal a failed package lookup.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void startConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver broadcastReceiver = new ConnectivityReceiver();
        // Registered on the Application rather than on an activity, so the receiver is not tied to
        // any screen's lifecycle.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void configureJobManager() {
        Configuration configuration = new Configuration.Builder(getApplicationContext())
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minutes
                .build();
        jobManager = new JobManager(configuration);
    }

    public void logUser() {
    }
}
