/*
 * Stand-in for the sticker library's icon event: what an icon does when touched. onActionDown is
 * called on touch down, onActionMove on each move and onActionUp when the finger lifts.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent motionEvent);

    void onActionMove(StickerView stickerView, MotionEvent motionEvent);

    void onActionUp(StickerView stickerView, MotionEvent motionEvent);
}
