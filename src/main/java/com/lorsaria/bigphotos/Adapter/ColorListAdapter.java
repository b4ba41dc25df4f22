/*
 * Shows a row of tinted color circles with a mark on the chosen one. selectedPosition records the
 * last tapped index and starts at NO_POSITION, so no row is marked at first. A tap informs the
 * IndexChangeListener and redraws every row, which hides the previous mark.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.IndexChangeListener;
import com.lorsaria.bigphotos.utils.AppGlobals;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorListViewHolder> {

    private IndexChangeListener clickListener;
    private int[] colors;
    private Context context;
    /**
     * Holds the index of the marked row, compared against each bound position to decide whether
     * its mark shows.
     */
    int selectedPosition = RecyclerView.NO_POSITION;

    public ColorListAdapter(Context context, IndexChangeListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ColorListAdapter.ColorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_list, parent, false);
        return new ColorListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorListAdapter.ColorListViewHolder holder, final int position) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawable_color_circle);
        if (selectedPosition == position) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        if(drawable !=null)
       drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, AppGlobals.colorResIds[position]), PorterDuff.Mode.MULTIPLY));
        holder.ivColors.setImageDrawable(drawable);
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            // The mark shows at once, and notifyDataSetChanged then rebinds all rows so the one
            // selected before is hidden.
            holder.ivSelected.setVisibility(View.VISIBLE);
            clickListener.onIndexChanged(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // colors sets only the item count and is null until setColors is called, so setColors must
        // run before the list is laid out.
        return colors.length;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    class ColorListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivColors)
        ImageView ivColors;
        @BindView(R.id.ivSelected)
        ImageView ivSelected;

        ColorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
