/*
 * Pages through full-size previews of a list of images: each page inflates preview_pager_item,
 * loads the image's path with Glide and is added to the pager's container. The inflated root view
 * is itself the page key, so isViewFromObject and destroyItem both treat that key as the
 * LinearLayout.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<ImageModel> images;
    LayoutInflater inflater;

    public PreviewPagerAdapter(Context context, ArrayList<ImageModel> images) {
        this.context = context;
        this.images = images;
        // The inflater is fetched once here and reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.preview_pager_item, container, false);


        ImageView imageView = itemView.findViewById(R.id.ivImagePreview);

        // With a null context the page is still added, only without an image.
        if (context != null) {
            Glide.with(context).load(images.get(position).getPath()).into(imageView);
        }
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Gives the key's index in the list, or POSITION_NONE so that the pager drops and rebuilds
        // a page whose key is not found.
        int index = images.indexOf(object);

        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }
}
