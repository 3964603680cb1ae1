/*
 * A Retrofit callback for the client config request. When the reply has a body and a non-null
 * getD() payload, it saves the version name, version code, force-update flag and internal network
 * name through the job's config manager, then posts SyncClientConfigEvent. An error reply or a
 * transport failure saves nothing and posts no event.
 */
package com.taldeno.drawingclient.jobs;

import com.taldeno.drawingclient.events.SyncClientConfigEvent;
import com.taldeno.drawingclient.rest.json.GetClientConfigResponse;
import com.taldeno.drawingclient.rest.json.rClientConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SyncClientConfigCallback implements Callback<GetClientConfigResponse> {
    final SyncClientConfigJob job;

    SyncClientConfigCallback(SyncClientConfigJob job) {
        this.job = job;
    }


    @Override
    public void onResponse(Call<GetClientConfigResponse> call, Response<GetClientConfigResponse> response) {
        if (response.body() != null && response.body().getD() != null) {
            rClientConfig config = response.body().getD();
            // This reads the job's package-private configManager, which was captured from App when
            // the job was constructed.
            job.configManager.saveConfig(config.getCurrentVersionName(), config.getCurrentVersionCode(), config.getForceUpdate(), config.getInternalNetworkName());
            EventBus.getDefault().post(new SyncClientConfigEvent());
        }
    }


    @Override
    public void onFailure(Call<GetClientConfigResponse> call, Throwable t) {

    }
}
