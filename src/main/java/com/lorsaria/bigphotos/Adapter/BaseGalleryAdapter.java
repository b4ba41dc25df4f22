/*
 * Base for sectioned gallery lists of ImageModel items. It inflates a date header row and a small
 * image row, fills headers with the formatted modification date, and reports size and item ids
 * from the shared images list. Subclasses do the item binding, while the
 * SectionedRecyclerViewAdapter base calls the create and bind hooks defined here. context starts
 * as the constructor argument and is replaced by the parent's context whenever a holder is
 * created.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.SectionedRecyclerViewAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.utils.DateUtils;
import com.lorsaria.bigphotos.utils.logging.Logger;

import java.util.List;

public abstract class BaseGalleryAdapter
        extends SectionedRecyclerViewAdapter {
    List<ImageModel> images;
    Context context;
    ItemSelectListener clickListener;

    @Override
    @CallSuper
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the base class only passes holders made by onCreateHeaderViewHolder.
        bindHeaderViewHolder((DateHeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createDateHeaderViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public BaseGalleryAdapter(List<ImageModel> images, Context context, ItemSelectListener clickListener) {
        this.images = images;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference, logs its size and calls notifyDataChanged() so the view refreshes; a null list
     * throws at the log call.
     */
    public void updateImages(List<ImageModel> images){
        this.images=images;
        Logger.logError("base adapter update", String.valueOf(images.size()));
        notifyDataChanged();
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        // Each holder creation overwrites context with the hosting parent's context, so any later
        // use of the field sees that one.
        this.context = parent.getContext();
        return new ImageViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.media_small_image_item, parent, false));

    }

    public DateHeaderViewHolder createDateHeaderViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new DateHeaderViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_date_header_view, parent, false));
    }

    @CallSuper
    public void bindHeaderViewHolder(DateHeaderViewHolder viewHolder, int position) {
        // The header position indexes images directly, so header p shows the date of
        // images.get(p). A position at or beyond images.size() throws.
        ImageModel imageModel = images.get(position);
        viewHolder.dateText.setVisibility(View.VISIBLE);
        viewHolder.dateText.setText(DateUtils.formatEpochSeconds(imageModel.getDateModified()));
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the modification time, so two images with the same timestamp share an id.
        return images.get(position).getDateModified();
    }

    @Override
    public int getItemSize() {
        // The size comes from the current images list, so after updateImages it reflects the new
        // list.
        return images.size();
    }

/**
 * The three view fields are filled by the ButterKnife bind call in the constructor and are null
 * until it runs.
 */
static class ImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.cbImageCard)
    CardView cbImageCard;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    ImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

    /**
     * The header holder finds tvDate with findViewById rather than ButterKnife, so dateText is
     * null if the header layout lacks that id, and binding a header then throws.
     */
    static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;


        DateHeaderViewHolder(View headerView) {

            super(headerView);
            dateText=headerView.findViewById(R.id.tvDate);
        }

    }
}
