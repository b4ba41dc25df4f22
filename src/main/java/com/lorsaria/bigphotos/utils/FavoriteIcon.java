/*
 * Sticker icon handler whose only effect is a short fixed toast, shown in the sticker view's
 * context, when a touch on the icon ends.
 */
package com.lorsaria.bigphotos.utils;

import android.view.MotionEvent;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerIconEvent;

/**
 * onActionDown and onActionMove do nothing, and onActionUp only shows a short toast.
 */
public class FavoriteIcon implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        Toast.makeText(stickerView.getContext(), "Hello World!", Toast.LENGTH_SHORT).show();
    }
}
