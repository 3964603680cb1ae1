/*
 * Asks the REST service to validate a jackpot winner for one drawing and reports the outcome in a
 * JackpotValidateWinnerEvent. The reply body is never read. Jobs in the "jackpot-validate-winner"
 * group run one after another, and a thrown error posts nothing because onCancel is empty.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.JackpotValidateWinnerEvent;
import com.taldeno.drawingclient.rest.json.JackpotValidateWinnerBody;
import com.taldeno.drawingclient.rest.json.JackpotValidateWinnerResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class JackpotValidateWinnerJob extends BaseJob {

    private final Integer promoId;
    private final Integer drawingId;
    private JackpotValidateWinnerEvent event;

    public JackpotValidateWinnerJob(Long promoId, Integer drawingId) {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("jackpot-validate-winner"));
        // intValue keeps only the low 32 bits of the promotion ID, so 4294967297L becomes 1. A
        // null ID throws here, at construction.
        this.promoId = promoId.intValue();
        this.drawingId = drawingId;
    }

    @Override
    public void onAdded() {
        event = new JackpotValidateWinnerEvent();
    }

    @Override
    public void onRun() throws Throwable {
        // The body takes the drawing ID first and the promotion ID second.
        JackpotValidateWinnerBody body = new JackpotValidateWinnerBody(drawingId, promoId);

        Response<JackpotValidateWinnerResponse> response = App.restClient.getRestClientService().jackpotValidateWinner(body).execute();

        // Success follows the server's HTTP status.
        event.setWasSuccessful(response.isSuccessful());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
