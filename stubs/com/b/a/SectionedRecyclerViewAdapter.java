/*
 * Stand-in for the date-sectioned RecyclerView adapter library: shows a date header row before
 * the first item and before each item whose date differs from the one before it.
 */
package com.b.a;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    /** Item index of each row; a header row holds ~index of the item it stands over. */
    private List<Integer> rows;

    /** Creates a header holder. */
    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    /** Creates an item holder. */
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /** Binds the header standing over the item at position. */
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Returns the number of items. */
    public abstract int getItemSize();

    /** Tells whether the item after position has another date. */
    public abstract boolean isDateChanged(int position);

    /** Recomputes the sections and refreshes the list. */
    public void notifyDataChanged() {
        rows = null;
        notifyDataSetChanged();
    }

    /** Makes header rows span the whole row of the grid. */
    public void attachLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    private List<Integer> rows() {
        if (rows == null) {
            rows = new ArrayList<>();
            int count = getItemSize();
            for (int i = 0; i < count; i++) {
                if (i == 0 || isDateChanged(i - 1)) {
                    rows.add(~i);
                }
                rows.add(i);
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = rows().get(position);
        if (row < 0) {
            onBindHeaderViewHolder(holder, ~row);
        } else {
            onBindItemViewHolder(holder, row);
        }
    }
}
