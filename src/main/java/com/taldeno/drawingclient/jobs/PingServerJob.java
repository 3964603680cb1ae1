/*
 * Checks that the server answers by sending a GetTime request through the SOAP client obtained
 * from getSoapTtlClientService. It posts a PingServerEvent whose success reflects a 200 status.
 * The call runs synchronously inside onRun, and a thrown error is reported as a failure by
 * onCancel. Without requireNetwork, the queue also runs this job while the device is offline. Jobs
 * in the "ping-server" group run one after another.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.PingServerEvent;
import com.taldeno.drawingclient.rest.xml.requests.GetTimeBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.GetTimeResponse;
import com.taldeno.drawingclient.utilities.SessionManagerPref;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PingServerJob extends BaseJob {

    private final SessionManagerPref sessionManager;
    private PingServerEvent event;

    public PingServerJob() {
        super(new Params(JobPriority.HIGH).groupBy("ping-server"));
        // The session manager is captured once, when the job is constructed.
        this.sessionManager = App.sessionManager;
    }

    // Gives the callback access to this job's private event
    PingServerEvent getEvent() {
        return event;
    }

    @Override
    public void onAdded() {
        event = new PingServerEvent();
    }

    @Override
    public void onRun() throws Throwable {
        // With no base endpoint URL, the job ends without posting any event, so listeners waiting
        // for a ping result hear nothing.
        if (sessionManager.getBaseEndpointUrl() == null) {
            return;
        }

        RequestBuilder getTimeRequestBuilder =
                RequestBuilder.build(new GetTimeBody());

        Response<GetTimeResponse> response =
                App.restClient.getSoapTtlClientService().getTime(getTimeRequestBuilder).execute();

        System.out.println("ZZ status code " + response.code());

        // Only exactly 200 is a success, so a redirect or a 500 reply, for example, posts a
        // failure.
        if (response.code() == 200) {
            event.setWasSuccessful(true);
        } else {
            event.setWasSuccessful(false);
        }

        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // The call threw (the server did not answer at all): report it as unreachable.
        event.setWasSuccessful(false);
        EventBus.getDefault().post(event);
    }
}
