package com.lorsaria.bigphotos.listeners;

/**
 * This interface used to receive callback of index change.
 *
 */
public interface IndexChangeListener {
    void onIndexChanged(int index);
}
