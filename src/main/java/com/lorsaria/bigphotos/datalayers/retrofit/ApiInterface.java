package com.lorsaria.bigphotos.datalayers.retrofit;

import com.lorsaria.bigphotos.datalayers.model.AdDataResponse;
import com.lorsaria.bigphotos.datalayers.model.Consent;
import com.lorsaria.bigphotos.datalayers.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <p>Service to communicate from client side to server.</p>
 * <p>
 */
public interface ApiInterface {
    /**
     * For Ads
     *
     * @param appKey app key
     * @return the ads response
     */
    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);


    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(@QueryMap HashMap<String, Object> params);

    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> params);

}
