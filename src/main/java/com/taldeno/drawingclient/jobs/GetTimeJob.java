/*
 * Asks the SOAP service for the server time and posts it as a Date in a GetTimeEvent. The event
 * object is created in onAdded. A dateTime text that fails to parse still posts the event, but
 * marked unsuccessful. A thrown network error posts nothing, because onCancel is empty.
 */
package com.taldeno.drawingclient.jobs;

import com.birbit.android.jobqueue.Params;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.events.GetTimeEvent;
import com.taldeno.drawingclient.rest.xml.requests.GetTimeBody;
import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.GetTimeResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GetTimeJob extends BaseJob {

    private GetTimeEvent event;

    public GetTimeJob() {
        super(new Params(JobPriority.HIGH).requireNetwork().groupBy("get-time"));
    }

    @Override
    public void onAdded() {
        event = new GetTimeEvent();
    }

    @Override
    public void onRun() throws Throwable {

        RequestBuilder getTimeRequestBuilder =
                RequestBuilder.build(new GetTimeBody());

        Response<GetTimeResponse> response =
                App.restClient.getSoapClientService().getTime(getTimeRequestBuilder).execute();

        // An error reply (no body) or a null dateTime ends the job without posting any event, so
        // listeners hear nothing.
        if (response.body() == null || response.body().dateTime == null) {
            return;
        }

        // The format uses the device's default time zone. parse reads only from the start of the
        // text, so trailing characters such as fractional seconds or a zone suffix are ignored
        // rather than rejected.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date dateTime = sdf.parse(response.body().dateTime);
            event.setDateTime(dateTime);
            event.setWasSuccessful(true);
        } catch (ParseException e) {
            // The date stays unset on this path.
            event.setWasSuccessful(false);
        }

        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
