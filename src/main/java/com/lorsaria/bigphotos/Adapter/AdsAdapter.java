/*
 * Shows a list of ad entries in a RecyclerView, one item_add_view row per entry, and leaves the
 * response to a tap to a subclass through onAdClicked. The entries live in ads, and setAds swaps
 * that list and refreshes every row. Each bind reads the entry at its position and hands its logo
 * and name to AdCache.loadImage, along with the row's icon view, name view and the activity.
 */
package com.lorsaria.bigphotos.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.AdsOfThisCategory;
import com.lorsaria.bigphotos.utils.AdCache;

import java.util.List;

/**
 * Abstract so that each concrete adapter decides what a tap on an ad's download button does.
 */
public abstract class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {

    protected Activity activity;
    /**
     * Package-visible and replaced by reference in setAds, not copied; getItemCount and every bind
     * read it directly.
     */
    List<AdsOfThisCategory> ads;

    public AdsAdapter(Activity activity, List<AdsOfThisCategory> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_view, parent, false);
        return new AdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        AdsOfThisCategory ad = ads.get(position);
        AdCache.loadImage(holder.icon, ad.getAppLogo(), ad.getAppName(), holder.name, activity);
        // The ad and position are captured when the row is bound, so a tap reports the entry that
        // was shown at that bind.
        holder.downloadButton.setOnClickListener(view -> onAdClicked(position, ad));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public void setAds(List<AdsOfThisCategory> ads) {
        this.ads = ads;
        // Redraws all rows, since no item-level change is computed between the old and new lists.
        notifyDataSetChanged();
    }

    /**
     * Called from the download button's listener with the bound position and its entry.
     */
    public abstract void onAdClicked(int position, AdsOfThisCategory ad);

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView icon;
        AppCompatTextView name;
        AppCompatTextView downloadButton;

        public AdViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.ivAdvAppIcon);
            name = v.findViewById(R.id.tvAdvAppName);
            downloadButton = v.findViewById(R.id.tvBtnDownLoad);
        }
    }
}
