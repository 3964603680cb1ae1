/*
 * Drives one winner draw for a promotion and reports the outcome as a DrawWinnerEvent. onAdded
 * prepares the event. onRun reads the current drawing from Realm and refuses it if a winner is
 * already recorded. It then sends three SOAP requests with the drawing's bucket and times, and
 * refreshes the promotion's drawings. Each failed check posts the event as unsuccessful before
 * throwing, since BaseJob cancels on any throwable and onCancel posts nothing.
 */
package com.taldeno.drawingclient.jobs;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.DrawWinnerEvent;
import com.taldeno.drawingclient.events.OptimizeDrumEvent;
import com.taldeno.drawingclient.events.PopulateDrumEvent;
import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.rest.xml.requests.DrawWinnerBody;
import com.taldeno.drawingclient.rest.xml.requests.OptimizeDrumBody;
import com.taldeno.drawingclient.rest.xml.requests.PopulateDrumBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.DrawWinnerResponse;
import com.taldeno.drawingclient.rest.xml.responses.OptimizeDrumResponse;
import com.taldeno.drawingclient.rest.xml.responses.PopulateDrumResponse;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the server chain populate, optimize, draw winner for the promotion's current drawing, then
 * resyncs its drawings. Populate, optimize and draw must each return HTTP 200 before the next step
 * runs.
 */
public class DrawWinnerJob extends BaseJob {

    /**
     * A random UUID string, fixed for each job instance.
     */
    private final String uniqueID;
    private final Long promoId;
    private DrawWinnerEvent event;

    public DrawWinnerJob(Long promoId) {
        // Grouping by draw-winner makes the queue run these jobs one after another, so two draws
        // never run at the same time.
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("draw-winner"));
        this.uniqueID = UUID.randomUUID().toString();
        this.promoId = promoId;
    }

    @Override
    public void onAdded() {
        this.event = new DrawWinnerEvent();
    }

    @Override
    public void onRun() throws Throwable {

            // GET LATEST DRAW FROM REALM
            try (Realm realm = Realm.getDefaultInstance()) {
                // The whole chain runs inside this try, so the Realm instance stays open until the
                // resync has saved.
                Drawing drawing = Drawing.getCurrentDrawingByPromotionId(realm, promoId);

            // Any non-zero winnerID counts as an existing winner. The check comes before populate,
            // so the server is not asked to change anything.
            if (drawing.getWinnerID() != 0) {
                event.setWasSuccessful(false);
                // need to post before throwing
                EventBus.getDefault().post(event);

                // Do not attempt Soap call if there is already a Winner
                throw new Exception("Drawing already has a winner");
            }

            // Captured once; this is the device-side time sent with populate.
            Date nowDateTime = new Date();

            // KICK OFF ALGORITHM
            SimpleDateFormat sdfD = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            // create date time for mobile, with milliseconds and zone offset
            SimpleDateFormat sdfM = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");

            // Drawing time, check-in start and check-in end use the zone-less seconds format. Only
            // the device time uses sdfM, with milliseconds and a zone offset.
            RequestBuilder rbp = RequestBuilder.build(new PopulateDrumBody(
                    promoId.intValue(), drawing.getBucketID(), sdfD.format(drawing.getDrawingDateTime()), sdfM.format(nowDateTime.getTime()),
                    sdfD.format(drawing.getDrawingCheckInStart()), sdfD.format(drawing.getDrawingCheckInEnd()), App.sessionManager.getUserId()));

            Response<PopulateDrumResponse> populateDrumResponse = App.restClient
                    .getSoapClientService()
                    .populateDrum(rbp)
                    .execute();

            // Posted as soon as populate returns, whatever its status code, so subscribers see
            // progress even when the next check fails.
            EventBus.getDefault().post(new PopulateDrumEvent());

            // Only exactly 200 passes, so a 201 or 204 counts as failure. An exception from
            // execute itself skips this branch and leaves the DrawWinnerEvent unposted.
            if (populateDrumResponse.code() != 200) {
                event.setWasSuccessful(false);
                // need to post before throwing
                EventBus.getDefault().post(event);
                // Didn't work
                throw new Exception("Draw chain fail - Failed Populate");
            }

            // Optimize needs only the promotion and the bucket, not the times sent to populate.
            RequestBuilder rbo = RequestBuilder.build(new OptimizeDrumBody(promoId.intValue(), drawing.getBucketID()));
            Response<OptimizeDrumResponse> optimizeDrumResponse = App.restClient
                    .getSoapClientService()
                    .optimizeDrum(rbo)
                    .execute();

            EventBus.getDefault().post(new OptimizeDrumEvent());

            if (optimizeDrumResponse.code() != 200) {
                event.setWasSuccessful(false);
                // need to post before throwing
                EventBus.getDefault().post(event);
                // Didn't work
                throw new Exception("Draw chain fail - Failed Optimize");
            }

            // get our winner
            RequestBuilder rbw = RequestBuilder.build(new DrawWinnerBody(promoId.intValue(), drawing.getBucketID(), drawing.getDrawingID(), App.sessionManager.getUserId(), 1 /* draw count ... hard code to 1 */));
            // Only the status code of this response is read. The drawn winner reaches Realm
            // through the resync below.
            Response<DrawWinnerResponse> drawWinnerResponse = App.restClient
                    .getSoapClientService()
                    .drawWinner(rbw)
                    .execute();

            if (drawWinnerResponse.code() != 200) {
                event.setWasSuccessful(false);
                // need to post before throwing
                EventBus.getDefault().post(event);
                // Didn't work
                throw new Exception("Draw chain fail - Failed Draw Winner");
            }

            // SYNC DRAWINGS FROM SERVER
            GetDrawingsForPromotionBody getAllDrawingsForPromotionBody = new GetDrawingsForPromotionBody(promoId.intValue());

            // The call is built here but executed inside the try below, so a network error or a
            // missing body is caught instead of cancelling the job.
            Call<GetAllDrawingsForPromotionResponse> latestDrawing = App.restClient
                    .getRestClientService()
                    .getAllDrawingsForPromotion(getAllDrawingsForPromotionBody);

            try {
                // save to realm and publish
                GetAllDrawingsForPromotionResponse latestDrawingResponse = latestDrawing.execute().body();

                Drawing.saveNetworkDrawingsToDB(realm, latestDrawingResponse.getDrawings(), false);
                // Success is declared only after the fresh drawings are saved, so subscribers that
                // read Realm see the synced data.
                event.setWasSuccessful(true);
                EventBus.getDefault().post(event);
            } catch(Exception e) {
                // retry the sync as a separate job
                GetAllDrawingsForPromotionJob getAllDrawingsForPromotionJob = new GetAllDrawingsForPromotionJob(
                        promoId.intValue()
                );

                // The draw already returned 200, so instead of failing the job, the sync is queued
                // as a job of its own. This job then posts no DrawWinnerEvent; that job reports
                // through its own event.
                App.jobManager.addJobInBackground(getAllDrawingsForPromotionJob);
            }
        }

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
