/*
 * Stand-in for the sticker library's flip event: mirrors the selected sticker horizontally when
 * the finger lifts from the icon.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class e implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.flipCurrentSticker();
    }
}
