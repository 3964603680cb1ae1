/*
 * Reads the promotion's current drawing from Realm and sends a request built from the promotion ID
 * and that drawing's bucket ID. The call blocks, and a blocking transaction on the same Realm then
 * writes the returned counts onto the drawing. The event is created in onAdded and posted only
 * when onRun reaches its end, always as a success. Because onCancel is empty, a thrown error
 * reaches no listener. Jobs in the "refresh-drum" group run one after another.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.GetDrumAndGetDrumLastHistoryItemEvent;
import com.taldeno.drawingclient.rest.xml.requests.GetDrumLastHistoryItemBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.GetDrumLastHistoryItemResponse;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the SOAP service for the last drum history item of the promotion's current drawing, stores
 * its player and entry counts on that drawing, then posts a success event.
 */
public class GetDrumAndGetDrumLastHistoryItemJob extends BaseJob {

    private final Long promoId;
    private GetDrumAndGetDrumLastHistoryItemEvent event;

    public GetDrumAndGetDrumLastHistoryItemJob(Long promoId) {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("refresh-drum"));
        this.promoId = promoId;
    }

    @Override
    public void onAdded() {
        event = new GetDrumAndGetDrumLastHistoryItemEvent();
    }

    @Override
    public void onRun() throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {

            // If no current drawing exists, getBucketID below throws a NullPointerException and no
            // event is posted.
            final Drawing drawing = Drawing.getCurrentDrawingByPromotionId(realm, promoId);

            RequestBuilder historyRequestBuilder =
                    RequestBuilder.build(new GetDrumLastHistoryItemBody(promoId.intValue(), drawing.getBucketID()));

            // An error reply has no body, so history is null and the transaction below throws when
            // it reads the counts.
            GetDrumLastHistoryItemResponse history =
                    App.restClient.getSoapClientService().getDrumLastHistoryItem(historyRequestBuilder).execute().body();

            // The drawing came from this same Realm instance, so it can be changed inside this
            // synchronous transaction before the instance closes.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    drawing.setCountPlayersInDraw(history.numberOfPlayers);
                    drawing.setCountEntriesInDraw(history.numberOfEntries);
                }
            });
        }


        event.setWasSuccessful(true);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
