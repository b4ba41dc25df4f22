/*
 * Feeds the tool screen's pager four tabs (cropped, big photo, collage and frame), each a fragment
 * built over its own image list. getItem and getPageTitle share one position order, 0 to 3, which
 * keeps each tab's title and fragment matched. Fragments are created on first request and kept in
 * fields, so a later getItem for the same position returns the same instance.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.fragment.BigPhotoFragments;
import com.lorsaria.bigphotos.fragment.CollagesFragment;
import com.lorsaria.bigphotos.fragment.CroppedFragment;
import com.lorsaria.bigphotos.fragment.FrameFragment;

import java.util.List;

public class ToolPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private CroppedFragment croppedFragment;
    private BigPhotoFragments bigPhotoFragment;
    private FrameFragment frameFragment;
    private CollagesFragment collagesFragment;
    private List<ImageModel> croppedImages;
    private List<ImageModel> bigPhotoImages;
    private List<ImageModel> frameImages;
    private List<ImageModel> collageImages;
    /**
     * Reported unchanged as the page count; positions 0 to 3 have fragments and titles, and any
     * other position gives null from both.
     */
    private int pageCount;

    public ToolPagerAdapter(FragmentManager fm, Context context, List<ImageModel> croppedImages, List<ImageModel> bigPhotoImages, List<ImageModel> frameImages, List<ImageModel> collageImages, int pageCount) {
        super(fm);
        this.context = context;
        this.croppedImages = croppedImages;
        this.bigPhotoImages = bigPhotoImages;
        this.frameImages = frameImages;
        this.collageImages = collageImages;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment is built lazily, and when FragmentStatePagerAdapter calls getItem again
        // after dropping a page's state, the cached instance is handed back.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (croppedFragment == null) {
                    croppedFragment = new CroppedFragment(context, croppedImages);
                }
                fragment = croppedFragment;
                break;

            case 1:
                if (bigPhotoFragment == null) {
                    bigPhotoFragment = new BigPhotoFragments(context, bigPhotoImages);
                }
                fragment = bigPhotoFragment;
                break;

            // Position 2 is collages and 3 is frames, the same order getPageTitle uses; changing
            // one switch without the other mismatches tabs and titles.
            case 2:
                if (collagesFragment == null) {
                    collagesFragment = new CollagesFragment(context, collageImages);
                }
                fragment = collagesFragment;
                break;

            case 3:
                if (frameFragment == null) {
                    frameFragment = new FrameFragment(context, frameImages);
                }
                fragment = frameFragment;
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return pageCount;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from string resources through the stored context, so the context must be
        // non-null while tabs are shown.
        CharSequence title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.cropped);
                break;

            case 1:
                title = context.getString(R.string.big);
                break;
            case 2:
                title = context.getString(R.string.collage);
                break;
            case 3:
                title = context.getString(R.string.frame);
                break;
        }
        return title;
    }


}
