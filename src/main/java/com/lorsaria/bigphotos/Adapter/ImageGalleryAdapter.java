/*
 * Shows a grid of images from the inherited list, loading each one with Glide into its holder,
 * marking selected items and passing taps and long presses to the selection listener. Header rows
 * show the date of the image at their position, and isDateChanged tells where two neighbouring
 * images differ in modified value. The list, context and listener live in BaseGalleryAdapter, and
 * updateImages2 swaps the list and refreshes every row.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.utils.DateUtils;
import com.lorsaria.bigphotos.utils.logging.Logger;

import java.util.List;

public class ImageGalleryAdapter extends BaseGalleryAdapter {

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the base class routes only item rows here, with holders created as
        // ImageViewHolder.
        bindImage((ImageViewHolder) holder, position);
    }

    public ImageGalleryAdapter(List<ImageModel> images, Context context, ItemSelectListener clickListener) {
        super(images, context, clickListener);
    }

    @Override
    public boolean isDateChanged(int position) {
        ImageModel image1 = images.get(position);
        ImageModel image2 = images.get(position + 1);

        if (image1.getDateModified() != image2.getDateModified()) {
            return true;
        } else {
            return false;
        }
    }

    public void bindImage(ImageViewHolder holder, int position) {
        Glide.with(context).load(images.get(position).getPath()).into(holder.ivImage);
        updateSelection(position, holder);
        // The lambda captures position as it was at bind time, while the path is read from the
        // list when the tap happens.
        holder.ivImage.setOnClickListener((view) -> {
            clickListener.onItemSelected(position, images.get(position).getPath());
        });

        holder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickListener.onItemLongPressed(position);
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    @Override
    public void bindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        // The header text is set while binding, from the list as it is at that moment.
        super.bindHeaderViewHolder(holder, position);
        ImageModel image = images.get(position);
        holder.dateText.setText(DateUtils.formatEpochSeconds(image.getDateModified()));
    }

    @Override
    public long getItemId(int position) {
        // The id is the modified value, so images that share that value share an id.
        return images.get(position).getDateModified();
    }

    public void updateImages2(List<ImageModel> mImages) {
        // super.updateImages already stores the list in the inherited images field; the line below
        // stores the same reference again before the refresh.
        super.updateImages(mImages);
        this.images = mImages;
        Logger.logError("image adapter update", String.valueOf(this.images.size()));
        notifyDataSetChanged();
    }

    private void updateSelection(int position, ImageViewHolder holder) {
        // Both branches are needed because holders are recycled; without GONE, the marker from an
        // earlier selected item would stay on the reused view.
        if (images.get(position).isSelected()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
    }



}
