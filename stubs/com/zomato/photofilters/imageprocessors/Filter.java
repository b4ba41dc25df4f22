/*
 * Stand-in for the photo-filter library's filter: a named list of sub-filters applied in order to
 * every pixel of a bitmap.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();
    private final String name;

    public Filter() {
        this("");
    }

    public Filter(String name) {
        this.name = name;
    }

    /** Adds a sub-filter, run after those added before it. */
    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Returns a filtered copy of the bitmap; the given one is left as it was. */
    public Bitmap processFilter(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            for (SubFilter subFilter : subFilters) {
                color = color & 0xFF000000 | subFilter.apply(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF);
            }
            pixels[i] = color;
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Returns the name shown under the filter's thumbnail. */
    public String getName() {
        return name;
    }
}
