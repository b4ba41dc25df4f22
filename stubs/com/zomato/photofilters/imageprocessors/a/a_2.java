/*
 * Stand-in for the photo-filter library's brightness sub-filter: adds its level to each channel.
 */
package com.zomato.photofilters.imageprocessors.a;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class a_2 implements SubFilter {
    private final int level;

    public a_2(int level) {
        this.level = level;
    }

    @Override
    public int apply(int r, int g, int b) {
        return SubFilter.rgb(r + level, g + level, b + level);
    }
}
