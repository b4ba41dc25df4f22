/*
 * Supplies a two-page pager: page 0 lists backgrounds and page 1 lists gallery images. Each
 * fragment is built on the first request and kept in a field, so later getItem calls for the same
 * page return the same instance. Titles come from string resources. The page count is whatever the
 * caller passes, and any position other than 0 and 1 yields a null fragment and a null title.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.fragment.BackGroundImageFragment;
import com.lorsaria.bigphotos.fragment.GalleryFragment;

import java.util.List;

/**
 * Pager adapter that shows the background page and the gallery page.
 */

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned unchanged by getCount; it is not checked against the two pages that getItem can
     * build.
     */
    private int count;
    private Context context;
    private GalleryFragment galleryFragment;
    private BackGroundImageFragment backgroundFragment;

    private List<Integer> backgrounds;
    private List<ImageModel> images;

    public MediaPagerAdapter(FragmentManager supportFragmentManager,
                             Context context, List<Integer> backgrounds, List<ImageModel> images, int count) {
        super(supportFragmentManager);
        this.context = context;
        this.backgrounds = backgrounds;
        this.images = images;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0 and 1.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Built once per adapter from the context and background list given to the
                // constructor.
                if (backgroundFragment == null) {
                    backgroundFragment = new BackGroundImageFragment(context, backgrounds);
                }
                fragment = backgroundFragment;
                break;
            case 1:
                // Built once per adapter from the image list and context given to the constructor.
                if (galleryFragment == null) {
                    galleryFragment = new GalleryFragment(images, context);
                }
                fragment = galleryFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Stays null for any position other than 0 and 1, just as getItem returns no fragment
        // there.
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.background);
                break;
            case 1:
                title = context.getString(R.string.gallery);
                break;
        }
        return title;
    }
}
