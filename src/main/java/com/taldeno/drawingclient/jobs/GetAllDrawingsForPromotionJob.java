/*
 * Fetches every drawing of one promotion over REST, saves them to Realm and posts a
 * GetDrawingsForPromotionEvent marked successful. The event is made in onAdded and also read
 * through getEvent by GetAllDrawingsForPromotionJobCallback. A failure anywhere in onRun throws,
 * and with no retries the job ends without posting.
 */
package com.taldeno.drawingclient.jobs;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.GetDrawingsForPromotionEvent;
import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.storage.Drawing;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetAllDrawingsForPromotionJob extends BaseJob {
    private final int promoId;

    private GetDrawingsForPromotionEvent event;

    public GetAllDrawingsForPromotionJob(int promoId) {
        // The tag lets the queue find or cancel these jobs together, and the group makes them run
        // one at a time.
        super(new Params(JobPriority.HIGH).requireNetwork().addTags("GetDrawingsForPromo").groupBy("get-drawings-group"));

        this.promoId = promoId;
    }

    // used by GetAllDrawingsForPromotionJobCallback
    GetDrawingsForPromotionEvent getEvent() {
        return event;
    }

    @Override
    public void onAdded() {

        event = new GetDrawingsForPromotionEvent();
    }

    @Override
    public void onRun() throws Throwable {
        final GetDrawingsForPromotionBody getAllDrawingsForPromotionBody = new GetDrawingsForPromotionBody(promoId);

        // The request finishes before a Realm instance is opened, so no Realm is held while
        // waiting on the network.
        Response<GetAllDrawingsForPromotionResponse> latestDrawing = App.restClient
                .getRestClientService()
                .getAllDrawingsForPromotion(getAllDrawingsForPromotionBody)
                .execute();

        try (Realm realm = Realm.getDefaultInstance()) {
            System.out.println("ZZ fetched drawings for promo count: " + latestDrawing.body().getDrawings().size());

            // save to realm and publish
            Drawing.saveNetworkDrawingsToDB(realm, latestDrawing.body().getDrawings(), true);

            // Set only after the save returns, so a throw during saving leaves the event unposted.
            event.setWasSuccessful(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
