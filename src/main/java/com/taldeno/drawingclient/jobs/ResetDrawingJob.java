/*
 * Asks the REST service to reset one drawing. Only after a confirmed reset does it reload all the
 * promotion's drawings into Realm. onRun always ends by posting a single ResetDrawingEvent, which
 * is marked successful only when both the reset and the reload succeeded. A thrown error posts
 * nothing, because onCancel is empty.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.ResetDrawingEvent;
import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.rest.json.ResetDrawingBody;
import com.taldeno.drawingclient.rest.json.ResetDrawingResponse;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ResetDrawingJob extends BaseJob {

    private final Long promoId;
    private final Integer drawingId;
    private ResetDrawingEvent event;

    public ResetDrawingJob(Long promoId, Integer drawingId) {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("reset-drawing"));
        this.promoId = promoId;
        this.drawingId = drawingId;
    }

    @Override
    public void onAdded() {
        event = new ResetDrawingEvent();
    }

    @Override
    public void onRun() throws Throwable {
        ResetDrawingBody body = new ResetDrawingBody(drawingId);

        ResetDrawingResponse response = App.restClient.getRestClientService().resetDrawing(body).execute().body();

        // Only a value of 1 counts as a successful reset. Any other value, or an error reply with
        // no body, skips the refresh, and the event goes out without success.
        if (response != null && response.getD().getDrawingResetSuccessful() == 1) {
            try (Realm realm = Realm.getDefaultInstance()) {

                // The reload covers the whole promotion, not just the reset drawing.
                GetDrawingsForPromotionBody getResetDrawingsBody = new GetDrawingsForPromotionBody(promoId.intValue());

                Response<GetAllDrawingsForPromotionResponse> resetResponse = App.restClient
                        .getRestClientService()
                        .getAllDrawingsForPromotion(getResetDrawingsBody)
                        .execute();

                // Only a 200 reply is saved. Any other status leaves the stored drawings
                // untouched.
                if (resetResponse.code() == 200) {
                    Drawing.saveNetworkDrawingsToDB(realm, resetResponse.body().getDrawings(), false);
                    event.setWasSuccessful(true);
                } else {
                    // The reset has already happened on the server, but this path still posts the
                    // event unmarked. The reload is handed to a separate background job.
                    App.jobManager.addJobInBackground(new GetAllDrawingsForPromotionJob(promoId.intValue()));
                }

            }
        }

        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
