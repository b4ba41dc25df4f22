/*
 * Stand-in for the photo-filter library's thumbnail list: collects items and runs each item's
 * image through its filter.
 */
package com.zomato.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final List<ThumbnailItem> items = new ArrayList<>();

    public static void clearThumbs() {
        items.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        items.add(item);
    }

    /** Returns the items, each image replaced by its filtered copy. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem item : items) {
            item.image = item.filter.processFilter(item.image);
        }
        return new ArrayList<>(items);
    }
}
