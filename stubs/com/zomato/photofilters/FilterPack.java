/*
 * Stand-in for the photo-filter library's ready filters: each one plain colour operation with its
 * own name.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.List;

public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        // Gives five simple colour filters, unlike the library's pack, which holds a larger set of
        // its own named filters.
        return Arrays.asList(
                filter("Grayscale", (r, g, b) -> {
                    int y = (299 * r + 587 * g + 114 * b) / 1000;
                    return SubFilter.rgb(y, y, y);
                }),
                filter("Sepia", (r, g, b) -> SubFilter.rgb((393 * r + 769 * g + 189 * b) / 1000,
                        (349 * r + 686 * g + 168 * b) / 1000, (272 * r + 534 * g + 131 * b) / 1000)),
                filter("Invert", (r, g, b) -> SubFilter.rgb(255 - r, 255 - g, 255 - b)),
                filter("Warm", (r, g, b) -> SubFilter.rgb(r + 40, g + 15, b - 40)),
                filter("Cool", (r, g, b) -> SubFilter.rgb(r - 40, g + 5, b + 40)));
    }

    private static Filter filter(String name, SubFilter subFilter) {
        Filter filter = new Filter(name);
        filter.addSubFilter(subFilter);
        return filter;
    }
}
