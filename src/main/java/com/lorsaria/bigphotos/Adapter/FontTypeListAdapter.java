/*
 * Lists font files as sample rows, each drawn in its own typeface loaded from the assets folder
 * fonts/regular, and tracks one tapped row. The array arrives through setFontTypes, which also
 * refreshes the list. A tap stores the position in selectedPosition, reports it to the
 * ProgressListener and redraws every row. onBindViewHolder then gives the highlight colour only to
 * the stored row and gray to the rest.
 */
package com.lorsaria.bigphotos.Adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.ProgressListener;

import java.io.File;

public class FontTypeListAdapter extends RecyclerView.Adapter<FontTypeListAdapter.FontTypeListViewHolder> {

    /**
     * NO_POSITION (-1) matches no row index, so no row is highlighted until the first tap.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    private Context context;
    private AssetManager assetManager;
    private String[] fontTypes;
    private ProgressListener callback;

    public FontTypeListAdapter(Context context, AssetManager assetManager, ProgressListener callback) {
        this.context = context;
        this.assetManager = assetManager;
        this.callback = callback;
    }

    @NonNull
    @Override
    public FontTypeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font_type_list, parent, false);
        return new FontTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontTypeListViewHolder holder, final int position) {

        // Joins folder and file name, so an entry "a.ttf" loads fonts/regular/a.ttf; a typeface is
        // built on every bind, including the rebinds after each tap.
        Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/regular" + File.separator + fontTypes[position]);

        if (selectedPosition == position) {
            holder.tvFontType.setTextColor(ContextCompat.getColor(context, R.color.seekBarBg));
        } else {
            holder.tvFontType.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
        // Every row shows the same style string; only the typeface differs between rows.
        holder.tvFontType.setText(R.string.style);
        holder.tvFontType.setTypeface(typeface);
        holder.llFontType.setOnClickListener(view -> {
            selectedPosition = position;
            // Colours the tapped row at once; notifyDataSetChanged then rebinds all rows, which
            // returns the previously chosen row to gray.
            holder.tvFontType.setTextColor(ContextCompat.getColor(context, R.color.seekBarBg));
            callback.onProgress(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The count is the length of the array passed to setFontTypes.
        return fontTypes.length;
    }

    public void setFontTypes(String[] fontTypes) {
        this.fontTypes = fontTypes;
        notifyDataSetChanged();
    }

    class FontTypeListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFontType)
        TextView tvFontType;
        @BindView(R.id.llFontType)
        LinearLayout llFontType;

        FontTypeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
