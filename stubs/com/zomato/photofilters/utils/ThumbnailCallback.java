/*
 * Stand-in for the photo-filter library's thumbnail callback: told which filter was tapped.
 */
package com.zomato.photofilters.utils;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
