/*
 * Shows frame thumbnails in a list and marks one chosen frame with a tick. Glide loads each
 * FrameModel's frame image into its row. A tap on the card stores the position in
 * selectedPosition, tells the ItemSelectListener, and redraws all rows so that bind shows the tick
 * only on that row. The frame list given to the constructor is used as is and is never replaced.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lorsaria.bigphotos.datalayers.model.FrameModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;

import java.util.List;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {

    /**
     * Starts at NO_POSITION, which matches no row, so no tick shows until a tap.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    private List<FrameModel> frames;
    private Context context;
    private ItemSelectListener callback;

    public FrameListAdapter(List<FrameModel> frames, Context context, ItemSelectListener callback) {
        this.frames = frames;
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
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Sets visibility in both branches because a recycled row may still show the tick from
        // another position.
        if (selectedPosition == position) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(frames.get(position).getFrameImage())
                .into(holder.ivImage);

        holder.cbImageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                holder.ivSelect.setVisibility(View.VISIBLE);
                // Passes an empty string as the second argument; only the position identifies the
                // frame to the listener.
                callback.onItemSelected(position, "");
                // Rebinding every row hides the tick on the row that was chosen before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbImageCard)
        CardView cbImageCard;
        @BindView(R.id.ivImage)
        ImageView ivImage;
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
