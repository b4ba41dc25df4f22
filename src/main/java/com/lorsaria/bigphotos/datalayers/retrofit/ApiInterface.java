package com.lorsaria.bigphotos.datalayers.retrofit;

import com.lorsaria.bigphotos.datalayers.model.AdDataResponse;
import com.lorsaria.bigphotos.datalayers.model.Consent;
import com.lorsaria.bigphotos.datalayers.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.a.a_2;
import retrofit2.a.f;
import retrofit2.a.o;
import retrofit2.a.t;
import retrofit2.a.u;
import retrofit2.b;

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
    @f(a = "/app/getAds")
    b<AdDataResponse> getServerAdsUsingAppKey(@t(a = "appKey") String appKey);


    @f(a = "/consent/privacy-policy")
    b<Consent> getConsent(@u HashMap<String, Object> params);

    @o(a = "consent/policy-button")
    b<ConsentResponse> postSelection(@a_2 HashMap<String, Object> params);

}
