/*
 * Retrofit callback form of the drawings fetch, reporting through the event owned by the job it
 * was given. On success it saves the drawings and posts that event marked successful. An empty
 * body or a transport failure posts the same event with its flag left as the job set it. The job's
 * onAdded must run first, because getEvent returns the event that onAdded creates.
 */
package com.taldeno.drawingclient.jobs;

import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetAllDrawingsForPromotionJobCallback implements Callback<GetAllDrawingsForPromotionResponse> {
    final GetAllDrawingsForPromotionJob job;

    GetAllDrawingsForPromotionJobCallback(GetAllDrawingsForPromotionJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Call<GetAllDrawingsForPromotionResponse> call, Response<GetAllDrawingsForPromotionResponse> latestDrawingResponse) {
        // An error reply has no body: the event goes out unsuccessful.
        if (latestDrawingResponse.body() == null) {
            EventBus.getDefault().post(job.getEvent());
            return;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            // save to realm and publish
            System.out.println("ZZ fetched drawings for promo count: " + latestDrawingResponse.body().getDrawings().size());

            // Saved while the Realm from the try is open; the flag is set only after the save
            // returns.
            Drawing.saveNetworkDrawingsToDB(realm, latestDrawingResponse.body().getDrawings(), true);

            job.getEvent().setWasSuccessful(true);
            EventBus.getDefault().post(job.getEvent());
        }
    }

    /**
     * The event goes out unsuccessful, so subscribers learn that the fetch failed.
     */
    @Override
    public void onFailure(Call<GetAllDrawingsForPromotionResponse> call, Throwable t) {
        EventBus.getDefault().post(job.getEvent());
    }
}
