/*
 * Callback reporting which sticker position the user picked.
 */
package com.lorsaria.bigphotos.listeners;

public interface ValueChangeListener {

    void onStickerSelected(int position);
}
