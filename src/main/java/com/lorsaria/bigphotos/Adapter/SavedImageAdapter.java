/*
 * Shows saved images as thumbnails and marks those whose ImageModel reports selected with a tick
 * and a darkened overlay. Selection state lives in the models, not in the adapter: updateSelection
 * reads isSelected on each bind, so a change to a model only shows after the rows are rebound, for
 * example through setImages. A tap passes the position and file path to the ItemSelectListener,
 * and a long press passes only the position.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;

import java.util.List;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.ViewHolder> {

    private List<ImageModel> images;
    private Context context;
    private ItemSelectListener callback;

    public SavedImageAdapter(List<ImageModel> images, Context context, ItemSelectListener callback) {
        this.images = images;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_small_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedImageAdapter.ViewHolder holder, final int position) {

        // Glide loads from the model's path string, so each row shows the file at that path.
        Glide.with(context)
                .load(images.get(position).getPath())
                .into(holder.ivImage);

        // Runs on every bind because a recycled row keeps the tick and colour it had for its
        // previous position.
        updateSelection(position, holder);

        // The path is looked up again at tap time in the current list, using the position captured
        // at bind.
        holder.ivImage.setOnClickListener(view -> callback.onItemSelected(position, images.get(position).getPath()));

        holder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.onItemLongPressed(position);
                // Returning true consumes the long press, so the tap listener does not also fire
                // for the same touch.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Both branches set the icon and the background colour, so nothing from an earlier bind
     * survives.
     */
    private void updateSelection(int position, ViewHolder holder) {
        if (images.get(position).isSelected()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.llChangeBg.setBackgroundColor(ContextCompat.getColor(context, R.color.blackOpacity));
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.llChangeBg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    public void setImages(List<ImageModel> images) {
        // Takes the list by reference; rebinding all rows also reapplies every selection mark.
        this.images = images;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.cbImageCard)
        CardView cbImageCard;
        @BindView(R.id.llChangeBg)
        LinearLayout llChangeBg;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
