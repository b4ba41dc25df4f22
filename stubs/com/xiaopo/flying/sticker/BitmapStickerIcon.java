/*
 * Stand-in for the sticker library's icon: a drawable shown in a dark circle at one corner of the
 * selected sticker (0 top left, 1 top right, 2 bottom left, 3 bottom right), running its event
 * when touched.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    final Drawable drawable;
    final int position;
    StickerIconEvent event;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    void draw(Canvas canvas, Paint paint, float radius) {
        canvas.drawCircle(x, y, radius, paint);
        int half = (int) (radius * 0.7f);
        drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        drawable.draw(canvas);
    }
}
