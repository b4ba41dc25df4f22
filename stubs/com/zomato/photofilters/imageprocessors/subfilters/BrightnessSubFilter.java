/*
 * Stand-in for the photo-filter library's brightness sub-filter: adds its level to each channel.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int level;

    public BrightnessSubFilter(int level) {
        this.level = level;
    }

    @Override
    public int apply(int r, int g, int b) {
        return SubFilter.rgb(r + level, g + level, b + level);
    }
}
