/*
 * Shows sticker images given as Integer resource ids, loading each into its row with Glide. A tap
 * reports only the position to the ValueChangeListener's onStickerSelected, so the receiver maps
 * it back to a sticker itself. The adapter keeps no selection, so rows carry no mark after a tap.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.ValueChangeListener;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Each Integer goes straight to Glide's load, which treats an Integer as a resource id.
     */
    private List<Integer> stickers;
    private Context context;
    private ValueChangeListener callback;

    public StickerAdapter(List<Integer> stickers, Context context, ValueChangeListener callback) {
        this.stickers = stickers;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.ViewHolder holder, final int position) {

        Glide.with(context)
                .load(stickers.get(position))
                .into(holder.ivFrameFilter);

        // Uses the position captured at bind time.
        holder.ivFrameFilter.setOnClickListener(view -> callback.onStickerSelected(position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivFrameFilter)
        ImageView ivFrameFilter;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
