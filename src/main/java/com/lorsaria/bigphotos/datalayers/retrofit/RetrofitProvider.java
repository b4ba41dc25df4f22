/*
 * Builds and caches Retrofit clients for three services: general, ad and consent. Each creates its
 * Retrofit on first use and reuses it afterwards. All three share one lazily built OkHttp client
 * with 60-second connect and read timeouts and a body-level logging interceptor whose logger
 * discards every message. Base URLs come from system properties, with fixed defaults when the
 * property is absent.
 */
package com.lorsaria.bigphotos.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class RetrofitProvider {

    /**
     * Set to BODY level, yet the empty log method writes nothing anywhere.
     */
    private static HttpLoggingInterceptor loggingInterceptor
            = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);
    private static Retrofit retrofit, adRetrofit, consentRetrofit;
    private static OkHttpClient okHttpClient;

    /**
     * Ok http client.
     *
     * @return the ok Http Client
     */
    private static OkHttpClient getHttpClient() {
        // Built once and shared, so every Retrofit below uses the same timeouts and interceptor;
        // changes here affect all three services.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Retrofit client.
     *
     * @return the retrofit
     */
    private static Retrofit getAdRetrofit() {
        if (adRetrofit != null)
            return adRetrofit;
        // The property is read only on this first build; a later change to bigphotos.adsUrl has no
        // effect once the instance is cached.
        adRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bigphotos.adsUrl", "http://ads.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return adRetrofit;
    }

    private static Retrofit getRetrofit() {
        if (retrofit != null)
            return retrofit;
        // Uses the same property and default as the ad client but is cached separately, so it is a
        // distinct Retrofit instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bigphotos.adsUrl", "http://ads.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static Retrofit getRetrofitForConsent() {
        if (consentRetrofit != null)
            return consentRetrofit;
        consentRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bigphotos.consentUrl", "http://consent.example:8081/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return consentRetrofit;
    }

    public static <S> S createConsentService(Class<S> serviceClass) {
        return getRetrofitForConsent().create(serviceClass);
    }

    /**
     * Create ad data service interface.
     *
     * @param <S>          the type parameter
     * @param serviceClass the service class
     * @return the service
     */
    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

    /**
     * create webservice.
     *
     * @param <S>          the type parameter
     * @param serviceClass the service class
     * @return the S
     */
    public <S> S createService(Class<S> serviceClass) {

        // Unlike the two static factories, this needs a RetrofitProvider instance, though it only
        // uses the static cached Retrofit.
        return getRetrofit().create(serviceClass);
    }


}
