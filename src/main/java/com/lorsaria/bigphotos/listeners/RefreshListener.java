package com.lorsaria.bigphotos.listeners;

/**
 * Told when the screen should load or hide its ads again: consent settled, network back, ads
 * removed.
 *
 */
public interface RefreshListener {
    void refreshAds();
}
