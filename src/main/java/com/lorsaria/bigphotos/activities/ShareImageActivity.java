/*
 * Shows a saved image passed in the "imagePath" intent extra, with a banner and an interstitial
 * ad, and lets the user share it or go home. init loads the ads, then reads the path before Glide
 * displays the image. Both the home icon and the back key end in onBackPressed, which opens
 * MainActivity and shows the interstitial.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;

public class ShareImageActivity extends AdConsentActivity implements RefreshListener {

    @BindView(R.id.ivShareDisplay)
    ImageView ivShareDisplay;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;


    /**
     * Set once in readImagePath and used for both display and sharing.
     */
    private String imagePath;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContext = this;
        init();
    }

    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);

        // The path must be read first, because displayImage loads whatever imagePath holds at that
        // moment.
        readImagePath();
        displayImage();
    }

    private void readImagePath() {
        if (getIntent() != null)
            imagePath = getIntent().getStringExtra("imagePath");
    }

    private void displayImage() {
        Glide.with(activityContext).load(imagePath).into(ivShareDisplay);
    }

    private void openMainActivity() {
        startActivityWithTransition(new Intent(this, MainActivity.class), true);
    }

    @OnClick({R.id.ivShare, R.id.ivHome})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                AppUtils.shareImage(activityContext, imagePath);
                break;
            case R.id.ivHome:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // MainActivity is started and the interstitial requested before adsEnabled is switched off
        // in AppGlobals and this screen finishes.
        openMainActivity();
        AdManager.showInterstitial(activityContext);
        AppGlobals.adsEnabled = false;
        super.onBackPressed();
    }

    @Override
    public void refreshAds() {
        // Called back by the base class through getConsentCallback; it requests both ads again.
        AdManager.loadInterstitial(activityContext);
        AdManager.loadBanner(rlAds, activityContext);
    }
}
