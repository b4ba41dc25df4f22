package com.lorsaria.bigphotos.listeners;

/**
 * This interface uses to receive on progress callback.
 *
 */
public interface ProgressListener {

    void onProgress(int position);
}
