package com.lorsaria.bigphotos.datalayers.model;

import java.util.List;

/**
 * The ad server's answer: the privacy page address and the ad groups.
 */
public class AdDataResponse {

    private String privacyUrl;
    private List<AdData> data;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public List<AdData> getData() {
        return data;
    }
}
