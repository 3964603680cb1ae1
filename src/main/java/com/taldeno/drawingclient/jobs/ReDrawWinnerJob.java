/*
 * Replaces the winner of a promotion's current drawing. If a winner exists, the job disqualifies
 * them over SOAP, signals a drum repopulation and reloads all the promotion's drawings into Realm.
 * If the reloaded current drawing then has no winner, it signals drum optimization, draws a new
 * winner, reloads the drawings again and posts success. Every call runs synchronously, in order,
 * on one Realm instance. A drawing with no winner skips all of this and queues a DrawWinnerJob
 * instead. Any throw is reported as a failure through onCancel.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.DrawWinnerEvent;
import com.taldeno.drawingclient.events.OptimizeDrumEvent;
import com.taldeno.drawingclient.events.PopulateDrumEvent;
import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.rest.xml.requests.DisqualifyWinnerBody;
import com.taldeno.drawingclient.rest.xml.requests.DrawWinnerBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ReDrawWinnerJob extends BaseJob {

    private Long promoId;
    private DrawWinnerEvent event;
    private String uniqueID = UUID.randomUUID().toString();

    public ReDrawWinnerJob(Long promoId) {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("redraw-winner"));
        this.promoId = promoId;
    }

    @Override
    public void onAdded() {
        event = new DrawWinnerEvent();
    }

    @Override
    public void onRun() throws Throwable {
        try (final Realm realm = Realm.getDefaultInstance()) {
            final Drawing drawing = Drawing.getCurrentDrawingByPromotionId(realm, promoId);

            // A winner ID of 0 is treated as no winner. A missing current drawing throws here and
            // ends up in onCancel.
            if (drawing.getWinnerID() != 0) {

                // Disqualify winner
                RequestBuilder disqualifyWinnerBuilder =
                        RequestBuilder.build(new DisqualifyWinnerBody(promoId.intValue(), drawing.getBucketID(), drawing.getDrawingID(), drawing.getPlayerAccountNum(), drawing.getCMSPlayerID(), drawing.getTicketNumber()));

                // The disqualification reply is not checked, so the job continues even when the
                // server rejects it.
                App.restClient.getSoapClientService().disqualifyWinner(disqualifyWinnerBuilder).execute();


                // Re-populate the drum
                // Listeners get this before the drawing list is refreshed below.
                EventBus.getDefault().post(new PopulateDrumEvent());

                // Determine the currently open drawing
                // Store all the drawings for the promo
                GetDrawingsForPromotionBody getDrawingsBody = new GetDrawingsForPromotionBody(promoId.intValue());

                Response<GetAllDrawingsForPromotionResponse> getAllDrawingsForPromotionResponse = App.restClient
                        .getRestClientService()
                        .getAllDrawingsForPromotion(getDrawingsBody)
                        .execute();

                // An error reply has no body, so this throws and the failure is reported by
                // onCancel.
                List<Drawing> drawings = getAllDrawingsForPromotionResponse.body().getDrawings();

                Drawing.saveNetworkDrawingsToDB(realm, drawings, false);

                // A one-element array lets the anonymous transaction hand its result back, because
                // a captured local variable cannot be reassigned.
                final Drawing currentDrawing[] = new Drawing[1];

                // executeTransaction runs synchronously on this thread, so currentDrawing[0] is
                // set before the check below.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        currentDrawing[0] = Drawing.getCurrentDrawingByPromotionId(realm, promoId);
                    }
                });

                // If no winner
                if (currentDrawing[0] != null && currentDrawing[0].getWinnerID() == 0) {
                    EventBus.getDefault().post(new OptimizeDrumEvent());

                    // Draw winner
                    RequestBuilder drawWinnerBuilder =
                            RequestBuilder.build(new DrawWinnerBody(promoId.intValue(), currentDrawing[0].getBucketID(), currentDrawing[0].getDrawingID(), App.sessionManager.getUserId(), 1));

                    // A rejected draw throws, and onCancel reports the failure.
                    if (!App.restClient.getSoapClientService().drawWinner(drawWinnerBuilder).execute().isSuccessful()) {
                        throw new Exception("Redraw failed - Failed Draw Winner");
                    }

                    getAllDrawingsForPromotionResponse = App.restClient
                            .getRestClientService()
                            .getAllDrawingsForPromotion(new GetDrawingsForPromotionBody(promoId.intValue()))
                            .execute();

                    drawings = getAllDrawingsForPromotionResponse.body().getDrawings();

                    Drawing.saveNetworkDrawingsToDB(realm, drawings, false);

                    event.setWasSuccessful(true);
                    EventBus.getDefault().post(event);

                } else {

                    EventBus.getDefault().post(event);

                }

            } else {
                // This branch posts no event itself, so reporting is left to DrawWinnerJob.
                App.jobManager.addJobInBackground(new DrawWinnerJob(promoId));
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        event.setWasSuccessful(false);
        EventBus.getDefault().post(event);
    }
}
