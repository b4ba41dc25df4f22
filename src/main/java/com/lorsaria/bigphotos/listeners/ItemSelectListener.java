package com.lorsaria.bigphotos.listeners;

/**
 * This interface uses to receive callback of item selection.
 *
 */
public interface ItemSelectListener {

    void onItemSelected(int position, String path);

    void onItemLongPressed(int position);
}
