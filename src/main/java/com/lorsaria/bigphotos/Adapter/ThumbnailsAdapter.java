/*
 * Lists filter previews from the photofilters library, each row showing the item's bitmap and
 * filter name, with a tick on the chosen one. A tap on a new position hands that item's filter to
 * the ThumbnailCallback, records the position in lastSelectedPosition and selectedPosition, and
 * redraws all rows so that only that row shows the tick. The thumbnails list is taken at
 * construction and never replaced.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.R;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps its own last tap, so a new adapter starts with none.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
    private List<ThumbnailItem> thumbnails;
    private ThumbnailCallback callback;
    /**
     * Drives the tick in onBindViewHolder; it starts at NO_POSITION, so no tick shows before the
     * first tap.
     */
    int selectedPosition = RecyclerView.NO_POSITION;

    public ThumbnailsAdapter(List<ThumbnailItem> thumbnails, ThumbnailCallback callback) {
        this.thumbnails = thumbnails;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_thumbnail_view, parent, false);

        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ThumbnailItem item = thumbnails.get(position);
        // The cast holds because onCreateViewHolder only ever creates ThumbnailsViewHolder.
        ThumbnailsViewHolder viewHolder = (ThumbnailsViewHolder) holder;
        if (selectedPosition == position) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        // item.image is shown as it is; no loading or scaling of the bitmap happens here.
        viewHolder.thumbnail.setImageBitmap(item.image);
        viewHolder.tvFilterName.setText(item.filter.getName());
        // FIT_START scales the bitmap to fit inside the view, keeps its proportions and aligns it
        // to the top-left.
        viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_START);
        viewHolder.thumbnail.setOnClickListener(view -> {
            // A tap on the position already chosen in this adapter does nothing.
            if (lastSelectedPosition != position) {
                callback.onThumbnailClick(item.filter);
                lastSelectedPosition = position;
                selectedPosition = position;
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
                // Rebinding every row hides the tick on the row that was chosen before.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.tvFilterName)
        TextView tvFilterName;

        @BindView(R.id.ivSelected)
        ImageView ivSelected;

        ThumbnailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
