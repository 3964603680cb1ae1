/*
 * Validates the winner of a promotion's current drawing over SOAP. The request is built from the
 * drawing's stored bucket, drawing ID, player account, CMS player ID and ticket number, plus the
 * session user ID. It then queues a refresh of the promotion's drawings and posts a
 * ValidateWinnerEvent. A thrown error posts nothing and queues no refresh, because onCancel is
 * empty.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.ValidateWinnerEvent;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.requests.ValidateWinnerBody;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class ValidateWinnerJob extends BaseJob {

    private final Long promoId;
    private ValidateWinnerEvent event;

    public ValidateWinnerJob(Long promoId) {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("validate-winner"));
        this.promoId = promoId;
    }

    @Override
    public void onAdded() {
        event = new ValidateWinnerEvent();
    }

    @Override
    public void onRun() throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {

            // A missing current drawing throws on the next call, before anything is sent.
            Drawing drawing = Drawing.getCurrentDrawingByPromotionId(realm, promoId);

            RequestBuilder validateWinnerRequestBuilder =
                    RequestBuilder.build(new ValidateWinnerBody(promoId.intValue(), drawing.getBucketID(), drawing.getDrawingID(), drawing.getPlayerAccountNum(), drawing.getCMSPlayerID(), drawing.getTicketNumber(), App.sessionManager.getUserId()));

            // The Realm is only read here and closes before the refresh is queued.
            event.setWasSuccessful(App.restClient.getSoapClientService().validateWinner(validateWinnerRequestBuilder).execute().isSuccessful());

        }

        // Refresh local drawings
        // The refresh is queued in the background, so the stored drawings may still be stale when
        // the event below is posted.
        App.jobManager.addJobInBackground(new GetAllDrawingsForPromotionJob(promoId.intValue()));

        // Success follows the server's HTTP status.
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
