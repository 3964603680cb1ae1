/*
 * A Retrofit callback that turns an asynchronous GetTime reply into the event held by
 * PingServerJob. A 200 status marks success. Any other status, or a transport failure, marks
 * failure. Both paths post the job's event, which exists only after the job's onAdded has run.
 */
package com.taldeno.drawingclient.jobs;

import com.taldeno.drawingclient.rest.xml.responses.GetTimeResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PingServerCallback implements Callback<GetTimeResponse> {
    final PingServerJob job;

    PingServerCallback(PingServerJob job) {
        this.job = job;
    }


    @Override
    public void onResponse(Call<GetTimeResponse> call, Response<GetTimeResponse> response) {
        System.out.println("ZZ status code " + response.code());
        // Only exactly 200 counts, so a 204 reply, for example, is reported as a failure.
        if (response.code() == 200) {
            job.getEvent().setWasSuccessful(true);
        } else {
            job.getEvent().setWasSuccessful(false);
        }
        EventBus.getDefault().post(job.getEvent());
    }

    @Override
    public void onFailure(Call<GetTimeResponse> call, Throwable t) {
        System.out.println("ZZ failure");
        job.getEvent().setWasSuccessful(false);
        EventBus.getDefault().post(job.getEvent());
    }
}
