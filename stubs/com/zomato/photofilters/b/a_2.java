/*
 * Stand-in for the photo-filter library's thumbnail callback: told which filter was tapped.
 */
package com.zomato.photofilters.b;

public interface a_2 {
    void a(com.zomato.photofilters.imageprocessors.a_2 filter);
}
