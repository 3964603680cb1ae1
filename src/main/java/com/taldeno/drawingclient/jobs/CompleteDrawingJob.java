/*
 * Finishes the promotion's current drawing on the server, then refreshes that promotion's drawings
 * in Realm. onAdded creates the event. onRun reads the local drawing, sends the SOAP complete
 * request, fetches the drawings list over REST and saves it. Only after all of that does it mark
 * the event successful and post it. Any exception in onRun ends the job without posting, because
 * BaseJob cancels on a throwable and onCancel is empty.
 */
package com.taldeno.drawingclient.jobs;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.CompleteDrawingEvent;
import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.rest.xml.requests.CompleteDrawingBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CompleteDrawingJob extends BaseJob {

    private final Long promoId;
    private CompleteDrawingEvent event;

    public CompleteDrawingJob(Long promoId) {
        // Jobs in the complete-drawing group run one at a time, and the job waits until a network
        // is available.
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("complete-drawing"));
        this.promoId = promoId;
    }

    @Override
    public void onAdded() {
        this.event = new CompleteDrawingEvent();
    }

    @Override
    public void onRun() throws Throwable {
        // GET LATEST DRAW FROM REALM
        try (Realm realm = Realm.getDefaultInstance()) {
            Drawing drawing = Drawing.getCurrentDrawingByPromotionId(realm, promoId);
            // Runs before any network call, so a drawing whose winnerID is 0 costs no request.
            if (drawing.getWinnerID() == 0) {
                // Do not attempt to complete drawing if there is no winner yet ... this will never succeed ... break out here
                throw new Exception("Drawing has no winner ... can't yet complete");
            }

            // Seconds precision with no zone, formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            RequestBuilder rbd = RequestBuilder.build(new CompleteDrawingBody(
                            promoId.intValue(),
                            drawing.getBucketID(),
                            sdf.format(drawing.getDrawingDateTime()),
                            App.sessionManager.getUserId()));

            // The returned status code is not consulted; only an exception thrown by execute stops
            // the job before the resync.
            App.restClient
                    .getSoapClientService()
                    .completeDrawing(rbd)
                    .execute();

            // SYNC DRAWINGS FROM SERVER
            GetDrawingsForPromotionBody getAllDrawingsForPromotionBody = new GetDrawingsForPromotionBody(promoId.intValue());

            Response<GetAllDrawingsForPromotionResponse> latestDrawing = App.restClient
                    .getRestClientService()
                    .getAllDrawingsForPromotion(getAllDrawingsForPromotionBody)
                    .execute();

            // save to realm and publish
            GetAllDrawingsForPromotionResponse latestDrawingResponse = latestDrawing.body();
            Drawing.saveNetworkDrawingsToDB(realm, latestDrawingResponse.getDrawings(), false);

        }

        // Reached only after the Realm is closed and every step above returned without throwing.
        event.setWasSuccessful(true); // report the job as completed
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
