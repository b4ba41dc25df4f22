/*
 * Stand-in for the sticker library's delete event: removes the selected sticker when the finger
 * lifts from the icon.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class c implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }
}
