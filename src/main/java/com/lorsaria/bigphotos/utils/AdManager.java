/*
 * Loads Google Mobile Ads interstitials and banners only when a stored consent flag, read through
 * AppPref, is true. Each request is either a plain one or one carrying the non-personalized extras
 * bundle, chosen by a second stored preference. The one interstitial lives in a static field:
 * loadInterstitial must run first to create it, requestAd fills it, and showInterstitial displays
 * it. Closing a shown interstitial requests another, so a fresh ad can be ready. Banners are
 * separate views added to a caller's container, which is made visible once the ad loads.
 */
package com.lorsaria.bigphotos.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.utils.logging.Logger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    /**
     * Shared by all callers; it stays null until loadInterstitial runs with consent set, and each
     * later loadInterstitial call replaces it with a new instance.
     */
    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(final Context context){
        boolean adConsentSet = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
        if(adConsentSet){
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a new ad right after the user dismisses this one, so the next
                    // showInterstitial call can find a loaded ad.
                    requestAd(context);
                }

                @Override
                public void onAdLoaded() {
                    Logger.logError("onAdLoaded", "onAdLoaded");
                    super.onAdLoaded();
                }
            });
            requestAd(context);
        }
    }

    /**
     * Does nothing until loadInterstitial has created the interstitial. The npa extras go into the
     * request only when the non-personalized preference is true; both branches register the same
     * test device.
     */
    private static void requestAd(Context context){
        if(interstitialAd != null){
            AdRequest adRequest;
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            boolean showNonPersonalizeAds = AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false);
            if (showNonPersonalizeAds) {
                adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                Logger.logError("Non personalize", "Non personalize");
            } else {
                adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
            }
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns false without consent or before loadInterstitial has run; otherwise returns isLoaded
     * as read after the show call.
     */
    public static boolean showInterstitial(Context context){
        boolean adConsentSet = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
        boolean isLoaded = false;
        if(adConsentSet
                && interstitialAd != null){
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            }
            isLoaded = interstitialAd.isLoaded();
        }
        return isLoaded;
    }

    public static void loadBanner(final ViewGroup container, final Context context){
        boolean adConsentSet = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
        if(adConsentSet) {
            AdView adView = new AdView(context);
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            // The view is attached before any ad arrives, and the container is only made visible
            // in onAdLoaded, so a failed load leaves its visibility as the caller set it.
            container.addView(adView);

            AdRequest adRequest;
            boolean showNonPersonalizeAds = AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false);
            if (showNonPersonalizeAds) {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                Logger.logError("Non personalize", "Non personalize");
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }

            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        }
    }
}
