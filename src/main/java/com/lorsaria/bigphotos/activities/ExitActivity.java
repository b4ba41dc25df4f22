/*
 * Shows an exit confirmation screen with up to four promoted-app tiles. loadAdData runs on create,
 * on every resume and whenever adLoad reports success. It parses cached JSON from AdCache with
 * Gson into the first category's ad list, or calls loadServerAds with this activity as the
 * OnAdLoaded callback when the cache is empty. showAds then draws distinct random ads into the
 * slots and records their list positions in adIndex1 to adIndex4, which onViewClicked later reads
 * to open the matching store link. Yes ends the task via finishAffinity, while No and Back finish
 * only this screen.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.AdDataResponse;
import com.lorsaria.bigphotos.datalayers.model.AdsOfThisCategory;
import com.lorsaria.bigphotos.datalayers.serverad.OnAdLoaded;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExitActivity extends AdConsentActivity implements OnAdLoaded {
    /**
     * Positions in adsOfCategory of the ads drawn in slots 1 to 4, set by showAds and read by
     * onViewClicked; they stay 0 until a slot is filled.
     */
    int adIndex1;
    int adIndex2;
    int adIndex3;
    int adIndex4;
    /**
     * One Animation instance per image, so each view runs its own copy of the same zoom resource.
     */
    Animation animAds1, animAds2, animAds3, animAds4;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.ivAds1)
    ImageView ivAds1;
    @BindView(R.id.ivAds2)
    ImageView ivAds2;
    @BindView(R.id.ivAds3)
    ImageView ivAds3;
    @BindView(R.id.ivAds4)
    ImageView ivAds4;
    @BindView(R.id.llAds1)
    LinearLayout llAds1;
    @BindView(R.id.llAds2)
    LinearLayout llAds2;
    @BindView(R.id.llAds3)
    LinearLayout llAds3;
    @BindView(R.id.llAds4)
    LinearLayout llAds4;
    @BindView(R.id.llHorizontal1)
    LinearLayout llHorizontal1;
    @BindView(R.id.llHorizontal2)
    LinearLayout llHorizontal2;
    @BindView(R.id.rlAdLayout)
    RelativeLayout rlAdLayout;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlExitActivityRoot)
    RelativeLayout rlExitActivityRoot;
    @BindView(R.id.rlPolicy)
    RelativeLayout rlPolicy;
    @BindView(R.id.tvAds1)
    TextView tvAds1;
    @BindView(R.id.tvAds2)
    TextView tvAds2;
    @BindView(R.id.tvAds3)
    TextView tvAds3;
    @BindView(R.id.tvAds4)
    TextView tvAds4;
    AdDataResponse adDataResponse;
    /**
     * Starts empty so the size checks in showAds and onViewClicked hold before any data is parsed;
     * replaced by the parsed list when the cache has data.
     */
    List<AdsOfThisCategory> adsOfCategory = new ArrayList<>();

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_exit;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        animAds1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        loadAdData();
    }

    /**
     * When the cache is empty, loadServerAds is called and showAds still runs on the current list.
     * On first entry that list is empty, so the ad area stays hidden until a later call, such as
     * from adLoad, finds cached data. With cached data, only the first category (index 0) is used.
     */
    private void loadAdData() {
        String adCache = AdCache.readDataFile(this);
        if (TextUtils.isEmpty(adCache)) {
            loadServerAds(this);
        } else {
            this.adDataResponse = new Gson().fromJson(adCache, AdDataResponse.class);
            this.adsOfCategory = this.adDataResponse.getData().get(0).getAdsOfThisCategory();
        }
        showAds();
    }

    /**
     * Each ad slot opens the store URL of the ad at its recorded index; the size check ignores
     * taps when no ads were parsed.
     */
    @OnClick({R.id.llAds1, R.id.llAds2, R.id.llAds3, R.id.llAds4, R.id.rlPolicy, R.id.btnYes, R.id.btnNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAds1:
                if (adsOfCategory.size() > 0) {
                    openPlayStore(adsOfCategory.get(adIndex1).getPlayStoreUrl());
                    return;
                }
                return;
            case R.id.llAds2:
                if (adsOfCategory.size() > 0) {
                    openPlayStore(adsOfCategory.get(adIndex2).getPlayStoreUrl());
                    return;
                }
                return;
            case R.id.llAds3:
                if (adsOfCategory.size() > 0) {
                    openPlayStore(adsOfCategory.get(adIndex3).getPlayStoreUrl());
                    return;
                }
                return;
            case R.id.llAds4:
                if (adsOfCategory.size() > 0) {
                    openPlayStore(adsOfCategory.get(adIndex4).getPlayStoreUrl());
                    return;
                }
                return;
            case R.id.rlPolicy:
                openPrivacyPolicy();
                return;
            case R.id.btnNo:
                finish();
                return;
            case R.id.btnYes:
                // Finishes this activity and the ones below it in the task that share its
                // affinity.
                finishAffinity();
                return;
            default:
                return;
        }
    }

    @Override
    public void adLoad(boolean isLoaded) {
        if (isLoaded && this.rlAdLayout != null) {
            loadAdData();
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the cache on every return to the screen, so ads cached meanwhile appear and the
        // slots get a new random draw.
        loadAdData();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Fills the ad slots with distinct randomly chosen ads
    public void showAds() {
        this.rlAdLayout.setVisibility(View.VISIBLE);
        // Slot indices are drawn by rejection: a repeat of an earlier index is redrawn until it
        // differs. With 2 ads, if index1 = 1, index2 can only end at 0.
        if (this.adsOfCategory.size() >= 2) {
            this.adIndex1 = getRandomAdIndex();
            AdCache.loadImage(this.ivAds1, this.adsOfCategory.get(this.adIndex1).getAppLogo(), this.adsOfCategory.get(this.adIndex1).getAppName(), this.tvAds1, this);
            this.adIndex2 = getRandomAdIndex();
            while (this.adIndex1 == this.adIndex2) {
                this.adIndex2 = getRandomAdIndex();
            }
            AdCache.loadImage(this.ivAds2, this.adsOfCategory.get(this.adIndex2).getAppLogo(), this.adsOfCategory.get(this.adIndex2).getAppName(), this.tvAds2, this);
        }
        // Slots 3 and 4 are filled only with at least four ads, so four distinct indices exist for
        // the loops to reach.
        if (this.adsOfCategory.size() > 3) {
            this.adIndex3 = getRandomAdIndex();
            while (true) {
                if (this.adIndex1 != this.adIndex3 && this.adIndex2 != this.adIndex3) {
                    break;
                }
                this.adIndex3 = getRandomAdIndex();
            }
            AdCache.loadImage(this.ivAds3, this.adsOfCategory.get(this.adIndex3).getAppLogo(), this.adsOfCategory.get(this.adIndex3).getAppName(), this.tvAds3, this);
            this.adIndex4 = getRandomAdIndex();
            while (true) {
                if (this.adIndex1 != this.adIndex4 && this.adIndex2 != this.adIndex4 && this.adIndex3 != this.adIndex4) {
                    break;
                }
                this.adIndex4 = getRandomAdIndex();
            }
            AdCache.loadImage(this.ivAds4, this.adsOfCategory.get(this.adIndex4).getAppLogo(), this.adsOfCategory.get(this.adIndex4).getAppName(), this.tvAds4, this);
        }
        // Layout by count: more than 3 shows both rows, exactly 2 shows only the first row, and
        // any other count (0, 1 or 3) hides the whole ad area.
        if (this.adsOfCategory.size() > 3) {
            this.llHorizontal1.setVisibility(View.VISIBLE);
            this.llHorizontal2.setVisibility(View.VISIBLE);
        } else if (this.adsOfCategory.size() == 2) {
            this.llHorizontal1.setVisibility(View.VISIBLE);
            this.llHorizontal2.setVisibility(View.GONE);
        } else {
            this.rlAdLayout.setVisibility(View.GONE);
            this.llHorizontal1.setVisibility(View.VISIBLE);
            this.llHorizontal2.setVisibility(View.GONE);
        }
        this.ivAds1.startAnimation(this.animAds1);
        this.ivAds4.startAnimation(this.animAds4);
        this.ivAds2.startAnimation(this.animAds2);
        this.ivAds3.startAnimation(this.animAds3);
    }

    /**
     * nextInt(size) gives 0 to size - 1; for 5 ads the result is 0..4. showAds calls it only after
     * checking the list has at least two entries.
     */
    public int getRandomAdIndex() {
        return new Random().nextInt((this.adsOfCategory.size() - 1) - 0 + 1) + 0;
    }

    /**
     * Null or empty URLs are ignored, and any exception from parsing or starting the intent, such
     * as no app handling the link, is dropped silently.
     */
    private void openPlayStore(String playStoreUrl) {
        try {
            if (!TextUtils.isEmpty(playStoreUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(playStoreUrl));
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until adDataResponse exists, which happens only after cached data has been
     * parsed. The URL goes to PrivacyPolicyActivity under the "url" extra.
     */
    private void openPrivacyPolicy() {
        if (this.adDataResponse != null) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.putExtra("url", this.adDataResponse.getPrivacyUrl());
            startActivitySafely(intent);
        }
    }
}
