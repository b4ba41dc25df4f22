/*
 * Stand-in for the photo-filter library's thumbnail list: collects items and runs each item's
 * image through its filter.
 */
package com.zomato.photofilters.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c {
    private static final List<b> items = new ArrayList<>();

    public static void a() {
        items.clear();
    }

    public static void a(b item) {
        items.add(item);
    }

    /** Returns the items, each image replaced by its filtered copy. */
    public static List<b> a(Context context) {
        for (b item : items) {
            item.a = item.b.a(item.a);
        }
        return new ArrayList<>(items);
    }
}
