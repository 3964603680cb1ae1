package com.taldeno.drawingclient.rest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldeno.drawingclient.App;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * The web services of the drawing server: SOAP (SimpleXML) and JSON (Gson), both under the base
 * URL kept in SessionManagerPref. The services stay null until a base URL is known.
 */
public class RestClient {

    private static final String JSON_PATH = "DrawingClientWS/DCService.asmx/";
    // Short timeouts for the calls that only check that the server answers.
    private static final int TTL_TIMEOUT_SECONDS = 5;
    private static final int TIMEOUT_SECONDS = 30;

    // Enqueued calls answer on the main thread, as on a device.
    private final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    private SoapClientService soapClientService;
    private SoapClientService soapTtlClientService;
    private RestClientService restClientService;

    public RestClient() {
        String baseUrl = App.sessionManager.getBaseEndpointUrl();
        if (baseUrl != null) {
            updateBaseUrl(baseUrl);
        }
    }

    /**
     * Points every service at a new server; the URL has a scheme, with or without a trailing
     * slash.
     */
    public void updateBaseUrl(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient client = httpClient(TIMEOUT_SECONDS);
        Persister persister = new Persister(new AnnotationStrategy());

        soapClientService = retrofit(baseUrl, client, SimpleXmlConverterFactory.createNonStrict(persister))
                .create(SoapClientService.class);
        soapTtlClientService = retrofit(baseUrl, httpClient(TTL_TIMEOUT_SECONDS), SimpleXmlConverterFactory.createNonStrict(persister))
                .create(SoapClientService.class);

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        restClientService = retrofit(baseUrl + JSON_PATH, client, GsonConverterFactory.create(gson))
                .create(RestClientService.class);
    }

    private OkHttpClient httpClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    private Retrofit retrofit(String baseUrl, OkHttpClient client, retrofit2.Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(converter)
                .build();
    }

    public SoapClientService getSoapClientService() {
        return soapClientService;
    }

    public SoapClientService getSoapTtlClientService() {
        return soapTtlClientService;
    }

    public RestClientService getRestClientService() {
        return restClientService;
    }
}
