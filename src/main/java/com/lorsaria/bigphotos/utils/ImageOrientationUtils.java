/*
 * Reads an image file's EXIF orientation tag and turns it into degrees of rotation: 0, 90, 180 or
 * 270.
 */
package com.lorsaria.bigphotos.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ImageOrientationUtils {

    public static int readRotation(String path) {
        try {
            final ExifInterface exif = new ExifInterface(path);
            final String value = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag, a non-numeric value, an unreadable file or a mirrored orientation all
            // give 0.
            return TextUtils.isEmpty(value) ? 0 : getRotation(Integer.parseInt(value));
        } catch (Exception ignore) {
            return 0;
        }
    }


    private static int getRotation(int value) {
        switch (value) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
