package com.lorsaria.bigphotos.datalayers.model;

/**
 * One advertised app: its name, logo address and store link.
 */
public class AdsOfThisCategory {

    private String appName;
    private String appLogo;
    private String playStoreUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
