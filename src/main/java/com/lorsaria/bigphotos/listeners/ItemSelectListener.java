package com.lorsaria.bigphotos.listeners;

/**
 * This interface uses to receive callback of item selection.
 *
 */
public interface ItemSelectListener {

    void onItemSelected(int key, String iconName);

    void createImageUri(int position);
}
