/*
 * Counts started activities through the Application's lifecycle callbacks. When the count goes
 * from 0 to 1, listeners hear onBecameForeground; when it goes from 1 to 0, they hear
 * onBecameBackground. The other callbacks do nothing. get creates one shared instance lazily and
 * builds a new one when App.get no longer matches the stored application.
 */
package com.taldeno.drawingclient.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.taldeno.drawingclient.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the foreground (its first screen starts) and goes to
 * the background (its last screen stops), from the Application's activity lifecycle.
 */
public class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static BackgroundManager instance;

    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Starts minus stops. When one screen replaces another, the new one starts before the old one
     * stops, so the count stays above zero and no background event fires.
     */
    private int startedActivities = 0;

    /**
     * Needs App.get; the first call registers the manager on the Application.
     */
    public static BackgroundManager get() {
        if (instance == null || instance.application != App.get) {
            instance = new BackgroundManager(App.get);
        }
        return instance;
    }

    private final Application application;

    private BackgroundManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerListener(Listener listener) {
        // A listener added twice is called twice on each change.
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count from before this start, so only the first started
        // activity notifies.
        if (startedActivities++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement tests the count after this stop, so only the last stopping activity
        // notifies.
        if (--startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
