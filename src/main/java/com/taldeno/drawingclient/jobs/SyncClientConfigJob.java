/*
 * Starts an asynchronous fetch of the client config and passes the reply to
 * SyncClientConfigCallback. onRun returns as soon as the call is queued, so the job queue sees the
 * job as finished before any reply arrives, and only the callback handles the outcome.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.utilities.ConfigManagerPref;

public class SyncClientConfigJob extends BaseJob {

    /**
     * Package-private so the callback in this package can save through it.
     */
    ConfigManagerPref configManager;

    public SyncClientConfigJob() {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("sync-client-config"));
        this.configManager = App.configManager;
    }

    @Override
    public void onRun() throws Throwable {
        App.restClient.getRestClientService().getClientConfig().enqueue(new SyncClientConfigCallback(this));
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

}
