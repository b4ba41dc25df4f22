package com.lorsaria.bigphotos.listeners;

/**
 * This interface is used to check network connectivity status.
 *
 */
public interface RefreshListener {
    void registerConnectivityReceiver();
}
