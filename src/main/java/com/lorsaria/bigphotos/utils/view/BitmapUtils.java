package com.lorsaria.bigphotos.utils.view;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the drawing view.
 */
public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
