/*
 * Retrofit interface for the SOAP service, with nine calls that all post to the same
 * DrawingClientWS/DCService.asmx path. Because the path is shared, the server can tell the
 * operations apart only by the SOAPAction header. Each call sends a RequestBuilder as its XML body
 * and turns the reply into its own response class, which is how one endpoint yields nine result
 * types. A new operation needs its own SOAPAction string; a copied annotation block left with the
 * old header would invoke the old operation.
 */
package com.taldeno.drawingclient.rest;

import com.taldeno.drawingclient.rest.xml.requests.RequestBuilder;
import com.taldeno.drawingclient.rest.xml.responses.CompleteDrawingResponse;
import com.taldeno.drawingclient.rest.xml.responses.DisqualifyWinnerResponse;
import com.taldeno.drawingclient.rest.xml.responses.DrawWinnerResponse;
import com.taldeno.drawingclient.rest.xml.responses.GetDrumLastHistoryItemResponse;
import com.taldeno.drawingclient.rest.xml.responses.GetTimeResponse;
import com.taldeno.drawingclient.rest.xml.responses.OptimizeDrumResponse;
import com.taldeno.drawingclient.rest.xml.responses.PopulateDrumResponse;
import com.taldeno.drawingclient.rest.xml.responses.ValidateUserResponse;
import com.taldeno.drawingclient.rest.xml.responses.ValidateWinnerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SoapClientService {

    /**
     * Because the path is shared, the SOAPAction string and the response type must name the same
     * operation.
     */
    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/DrawWinner"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<DrawWinnerResponse> drawWinner(@Body RequestBuilder body);

    /**
     * Validate checks a drawn winner and is a separate operation from ValidateUser further down,
     * despite the similar names.
     */
    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/Validate"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<ValidateWinnerResponse> validateWinner(@Body RequestBuilder body);

    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/DisqualifyWinner"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<DisqualifyWinnerResponse> disqualifyWinner(
            @Body RequestBuilder body
    );

    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/CompleteDrawing"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<CompleteDrawingResponse> completeDrawing(
            @Body RequestBuilder body
    );

    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/OptimizeDrum"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<OptimizeDrumResponse> optimizeDrum(
            @Body RequestBuilder body
    );

    /**
     * PopulateDrum and OptimizeDrum differ only in the SOAPAction header and the reply type.
     */
    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/PopulateDrum"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<PopulateDrumResponse> populateDrum(
            @Body RequestBuilder body
    );

    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/ValidateUser"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<ValidateUserResponse> validateUser(
            @Body RequestBuilder body
    );

    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/GetDrumLastHistoryItem"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<GetDrumLastHistoryItemResponse> getDrumLastHistoryItem(
            @Body RequestBuilder body
    );

    /**
     * GetTime still takes a RequestBuilder body, since every call here posts an XML body.
     */
    @Headers({
            "Content-Type: text/xml; charset=utf-8",
            "SOAPAction: TotalPromo/GetTime"
    })
    @POST("DrawingClientWS/DCService.asmx")
    Call<GetTimeResponse> getTime(@Body RequestBuilder body);
}
