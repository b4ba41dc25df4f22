package com.lorsaria.bigphotos.listeners;

/**
 * Told whether a collage file was saved.
 *
 */
public interface ActionCallback {

    void onSaved();

    void onSaveFailed();
}
