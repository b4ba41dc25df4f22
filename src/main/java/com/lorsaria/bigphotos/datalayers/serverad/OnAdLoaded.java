package com.lorsaria.bigphotos.datalayers.serverad;

/**
 * This interface uses to receive callback of ad Loaded.
 *
 */
public interface OnAdLoaded {

    void adLoad(boolean loaded);
}
