package com.lorsaria.bigphotos.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.a.a_2;
import okhttp3.x;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.m;

public class RetrofitProvider {

    private static a_2 loggingInterceptor
            = new a_2(new a_2.b() {
        @Override
        public void log(String message) {
        }
    }).a(a_2.a_3.BODY);
    private static m retrofit, adRetrofit, analysisRetrofit;
    private static x okHttpClient;

    /**
     * Ok http client.
     *
     * @return the ok Http Client
     */
    private static x getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new x.a_2()
                    .a(60, TimeUnit.SECONDS)
                    .b(60, TimeUnit.SECONDS)
                    .a(loggingInterceptor)
                    .a();
        }
        return okHttpClient;
    }

    /**
     * Retrofit client.
     *
     * @return the m
     */
    private static m getAdRetrofit() {
        if (adRetrofit != null)
            return adRetrofit;
        adRetrofit = new m.a_2()
                .a("http://ads.example/")
                .a(getHttpClient())
                .a(GsonConverterFactory.create())
                .a();
        return adRetrofit;
    }

    private static m getRetrofit() {
        if (retrofit != null)
            return retrofit;
        retrofit = new m.a_2()
                .a("http://ads.example/")
                .a(getHttpClient())
                .a(GsonConverterFactory.create())
                .a();
        return retrofit;
    }

    private static m getRetrofitForConsent() {
        if (retrofit != null)
            return retrofit;
        retrofit = new m.a_2()
                .a("http://consent.example:8081/")
                .a(getHttpClient())
                .a(GsonConverterFactory.create())
                .a();
        return retrofit;
    }

    public static <S> S createConsentService(Class<S> serviceClass) {
        m retrofit = getRetrofitForConsent();
        return retrofit.a(serviceClass);
    }

    /**
     * Create ad data service interface.
     *
     * @param <S>          the type parameter
     * @param serviceClass the service class
     * @return the service
     */
    public static <S> S createAdService(Class<S> serviceClass) {
        m retrofit = getAdRetrofit();
        return retrofit.a(serviceClass);
    }

    /**
     * create webservice.
     *
     * @param <S>          the type parameter
     * @param serviceClass the service class
     * @return the S
     */
    public <S> S createService(Class<S> serviceClass) {

        m retrofit = getRetrofit();
        return retrofit.a(serviceClass);
    }


}
