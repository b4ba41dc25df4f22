/*
 * Stand-in for the photo-filter library's sub-filter: one colour operation that a filter applies
 * to every pixel.
 */
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {

    /** Returns the new packed RGB of a pixel from its red, green and blue (0-255). */
    int apply(int r, int g, int b);

    /** Packs red, green and blue, each clamped to 0-255. */
    static int rgb(int r, int g, int b) {
        return Math.max(0, Math.min(255, r)) << 16 | Math.max(0, Math.min(255, g)) << 8 | Math.max(0, Math.min(255, b));
    }
}
