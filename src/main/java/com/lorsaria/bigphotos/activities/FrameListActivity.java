/*
 * Lists the photo frames in AppGlobals.frameModels and lets the user pick one to edit. Selecting
 * an item through the adapter's ItemSelectListener callback stores its position and previews its
 * image with Glide. The Next button then opens AddImageToPhotoFrame with that position. Banner and
 * interstitial ads load in init and again in refreshAds when consent refreshes.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.Adapter.FrameListAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

public class FrameListActivity extends AdConsentActivity implements RefreshListener, ItemSelectListener {
    private FrameListAdapter frameAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivFramePreview)
    ImageView ivFramePreview;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.rvFrame)
    CustomRecyclerView rvFrame;
    /**
     * Defaults to 0, so Next before any selection opens the first frame.
     */
    private int selectedPosition;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_frame_list;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        // This activity receives consent refreshes itself and reloads its ads in
        // refreshAds.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before init, which passes it to the ad and adapter calls.
        this.activityContext = this;
        init();
    }

    /**
     * Ads load before the header and list are set up; every call here uses the activityContext set
     * in onCreate.
     */
    private void init() {
        AdManager.loadBanner(this.rlAds, this.activityContext);
        AdManager.loadInterstitial(this.activityContext);
        setUpHeader();
        setUpFrameList();
    }

    private void setUpHeader() {
        this.tvTitle.setText(getString(R.string.frameList));
        this.tvTitle.setTextColor(ContextCompat.getColor(this.activityContext, R.color.white));
        this.ivBack.setVisibility(View.VISIBLE);
        this.ivNext.setVisibility(View.VISIBLE);
    }

    private void setUpFrameList() {
        this.frameAdapter = new FrameListAdapter(AppGlobals.frameModels, this.activityContext, this);
        // Registers llEmptyViewMain and its title with the list for the case of no frames.
        this.rvFrame.setEmptyView(this.llEmptyViewMain);
        this.rvFrame.setEmptyTitle(getString(R.string.empty_frame), false);
        this.rvFrame.setAdapter(this.frameAdapter);
    }

    @OnClick({R.id.ivBack, R.id.ivNext})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.ivNext:
                openFrameEditor(this.selectedPosition);
                return;
            default:
                return;
        }
    }

    /**
     * Passes the chosen index under the "position" extra.
     */
    private void openFrameEditor(int position) {
        Intent intent = new Intent(this, AddImageToPhotoFrame.class);
        intent.putExtra("position", position);
        startActivityWithTransition(intent, false);
    }

    @Override
    public void onItemSelected(int position, String name) {
        this.selectedPosition = position;
        // Loads the chosen frame's image into the large preview; position indexes the same list
        // the adapter was given.
        Glide.with(this.activityContext).load(AppGlobals.frameModels.get(this.selectedPosition).getFrameImage()).into(this.ivFramePreview);
    }

    /**
     * Long presses are ignored here.
     */
    @Override
    public void onItemLongPressed(int position) {
    }

    /**
     * When adsEnabled is false, the flag just becomes true and no ad is tried. When it is true,
     * showInterstitial is called and the flag becomes false only if that returned true, so a
     * failed show leaves the next press trying again.
     */
    @Override
    public void onBackPressed() {
        // Tries an interstitial only on every other back press
        AppGlobals.adsEnabled = !AppGlobals.adsEnabled || !AdManager.showInterstitial(this.activityContext);
        super.onBackPressed();
    }

    @Override
    public void refreshAds() {
        // Same loads as init, repeated when the refresh callback fires.
        AdManager.loadBanner(this.rlAds, this.activityContext);
        AdManager.loadInterstitial(this.activityContext);
    }
}
