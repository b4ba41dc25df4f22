package com.lorsaria.bigphotos.listeners;

/**
 * This interface is used to receive start/stop callbacks.
 *
 */
public interface ActionCallback {

    void onStart();

    void onStop();
}
