package com.lorsaria.bigphotos.datalayers.model;

import java.util.List;

/**
 * One group of ads in the ad server's answer.
 */
public class AdData {

    private List<AdsOfThisCategory> adsOfThisCategory;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }
}
