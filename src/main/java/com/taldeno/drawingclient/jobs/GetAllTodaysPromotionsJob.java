/*
 * Fetches today's promotion list from the REST service and replaces the promotions stored in Realm
 * with it. onRun makes the call synchronously and gives up quietly when the reply has no body.
 * Otherwise it opens the default Realm and hands off an asynchronous transaction. That transaction
 * deletes every Promotion row and then builds one row per promotion in the reply. Jobs in the
 * "get-all-promotions" group run one after another in the queue, and the tag passed in lets
 * callers find or cancel this job by that name.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.rest.json.GetAllTodaysPromotionsResponse;
import com.taldeno.drawingclient.storage.Promotion;

import io.realm.Realm;

import retrofit2.Response;

public class GetAllTodaysPromotionsJob extends BaseJob {

    /**
     * Unlike most jobs in this package, it does not call requireNetwork, so the queue does not
     * hold it back while the device is offline.
     */
    public GetAllTodaysPromotionsJob(String tagName) {
        super(new Params(JobPriority.HIGH).addTags(tagName).groupBy("get-all-promotions"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Response<GetAllTodaysPromotionsResponse> response = App.restClient.getRestClientService().getTodaysPromotionsList().execute();

        // An error reply has no body, so the stored promotions are left exactly as they were.
        if (response.body() == null) {
            return;
        }

        // The try block closes only this instance. The asynchronous transaction runs on a Realm
        // background thread and receives its own Realm as the execute argument.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deleting first means any promotion missing from the reply disappears. The
                    // lookup below then finds a row only when the reply lists the same ID twice.
                    // In that case the second entry's non-null fields overwrite the first, because
                    // createObject on an existing primary key would throw.
                    Promotion.deleteAll(realm);
                    System.out.println("ZZ found promos count: " + response.body().getPromotions().size());
                    for (Promotion promotion : response.body().getPromotions()) {
                        Promotion realmPromo = realm.where(Promotion.class)
                                .equalTo("promotionID", promotion.getPromotionID()).findFirst();

                        if (realmPromo == null) {
                            realmPromo = realm.createObject(Promotion.class, promotion.getPromotionID());
                        }

                        // Null fields are skipped, so on a freshly created row those fields keep
                        // Realm's defaults.
                        if (promotion.getPromotionName() != null) {
                            realmPromo.setPromotionName(promotion.getPromotionName());
                        }

                        if (promotion.getGraphicLink() != null) {
                            realmPromo.setGraphicLink(promotion.getGraphicLink());
                        }

                        if (promotion.getCompletedDraws() != null) {
                            realmPromo.setCompletedDraws(promotion.getCompletedDraws());
                        }

                        if (promotion.getOpenDraws() != null) {
                            realmPromo.setOpenDraws(promotion.getOpenDraws());
                        }

                        if (promotion.getNextPendingDrawText() != null) {
                            realmPromo.setNextPendingDrawText(promotion.getNextPendingDrawText());
                        }

                        if (promotion.getLastFinishedDrawText() != null) {
                            realmPromo.setLastFinishedDrawText(promotion.getLastFinishedDrawText());
                        }

                        if (promotion.getNextDrawPrize() != null) {
                            realmPromo.setNextDrawPrize(promotion.getNextDrawPrize());
                        }
                    }
                }
            });
        }

    }

    /**
     * Left empty, so a failed run tells no listener anything.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
