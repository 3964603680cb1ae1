/*
 * Retrofit interface for the JSON service, with five POST calls: client config, today's promotion
 * list, the drawings of one promotion, drawing reset and jackpot validation. Each path is relative
 * to the Retrofit base URL. Each method returns an unexecuted Call that runs only on execute or
 * enqueue, and any body object's fields are serialized by the configured converter.
 */
package com.taldeno.drawingclient.rest;

import com.taldeno.drawingclient.rest.json.GetAllDrawingsForPromotionResponse;
import com.taldeno.drawingclient.rest.json.GetAllTodaysPromotionsResponse;
import com.taldeno.drawingclient.rest.json.GetClientConfigResponse;
import com.taldeno.drawingclient.rest.json.GetDrawingsForPromotionBody;
import com.taldeno.drawingclient.rest.json.JackpotValidateWinnerBody;
import com.taldeno.drawingclient.rest.json.JackpotValidateWinnerResponse;
import com.taldeno.drawingclient.rest.json.ResetDrawingBody;
import com.taldeno.drawingclient.rest.json.ResetDrawingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RestClientService {
    /**
     * Sends no body, and the config in the reply comes wrapped under the key d.
     */
    @Headers("Content-Type: application/json")
    @POST("GetClientConfig")
    Call<GetClientConfigResponse> getClientConfig();
    
    @Headers("Content-Type: application/json")
    @POST("GetCurrentPromotionListArray")
    Call<GetAllTodaysPromotionsResponse> getTodaysPromotionsList();

    @Headers("Content-Type: application/json")
    @POST("GetPromotionDrawingInfoAsArray")
    Call<GetAllDrawingsForPromotionResponse> getAllDrawingsForPromotion(
            @Body GetDrawingsForPromotionBody body);

    @Headers("Content-Type: application/json")
    @POST("ResetDrawing")
    Call<ResetDrawingResponse> resetDrawing(@Body ResetDrawingBody body);

    /**
     * Posts to SetJackpotNoWinnerValidated, and since the response type declares no fields,
     * nothing from the reply is mapped.
     */
    @Headers("Content-Type: application/json")
    @POST("SetJackpotNoWinnerValidated")
    Call<JackpotValidateWinnerResponse> jackpotValidateWinner(@Body JackpotValidateWinnerBody body);
}
