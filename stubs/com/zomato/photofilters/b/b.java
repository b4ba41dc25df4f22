/*
 * Stand-in for the photo-filter library's thumbnail item: an image and the filter it shows.
 */
package com.zomato.photofilters.b;

import android.graphics.Bitmap;

public class b {
    public Bitmap a;
    public com.zomato.photofilters.imageprocessors.a_2 b;
}
