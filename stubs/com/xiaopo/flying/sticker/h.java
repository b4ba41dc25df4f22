/*
 * Stand-in for the sticker library's icon event: what an icon does when touched. a is called on
 * touch down, b on each move and c when the finger lifts.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface h {
    void a(StickerView stickerView, MotionEvent motionEvent);

    void b(StickerView stickerView, MotionEvent motionEvent);

    void c(StickerView stickerView, MotionEvent motionEvent);
}
