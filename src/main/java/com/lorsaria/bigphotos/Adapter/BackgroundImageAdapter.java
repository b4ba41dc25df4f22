/*
 * Shows a strip of images given as Integer resource ids, with Glide loading each into a one-image
 * row. A tap on any image is reported to the ItemSelectListener with its position. The list is
 * kept by reference and its size is read on each layout, so outside changes appear only after the
 * owner notifies the adapter.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;

import java.util.List;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ViewHolder> {

    private Context context;
    private List<Integer> imageIds;
    private ItemSelectListener clickListener;

    public BackgroundImageAdapter(List<Integer> imageIds, Context context, ItemSelectListener clickListener) {
        this.imageIds = imageIds;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_small_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide treats an Integer model as a resource id, so every entry must name a drawable.
        Glide.with(context).load(imageIds.get(position)).into(holder.ivImage);

        holder.ivImage.setOnClickListener(view -> {
            // The position is the one captured when the row was bound, and this adapter always
            // sends an empty string as the second argument.
            clickListener.onItemSelected(position, "");
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
