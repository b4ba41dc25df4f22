package com.zomato.photofilters.b;

/**
 * Stand-in for the photo-filter library's thumbnail callback: told which filter was tapped.
 */
public interface a_2 {
    void a(com.zomato.photofilters.imageprocessors.a_2 filter);
}
