/*
 * Stand-in for the sticker library's zoom event: dragging the icon scales and rotates the
 * selected sticker about its centre.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class k implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.zoomAndRotateCurrentSticker(motionEvent);
    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
    }
}
