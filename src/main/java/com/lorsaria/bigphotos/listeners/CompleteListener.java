package com.lorsaria.bigphotos.listeners;

/**
 * The interface Complete listener.
 *
 */
public interface CompleteListener {

    void onComplete();

}
