/*
 * Shows a list of advertised apps that comes from a server response cached on disk. onCreate binds
 * the views and builds an empty adapter behind a "please wait" empty view. It then starts the
 * server load with this activity as the OnAdLoaded callback. adLoad reads the cached JSON, parses
 * it with Gson and hands the first data entry's ads to the adapter. Tapping an ad opens a dialog
 * that leads to its store URL, and tapping the header opens the privacy page, but only after a
 * response has been parsed.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.AdsAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.AdData;
import com.lorsaria.bigphotos.datalayers.model.AdDataResponse;
import com.lorsaria.bigphotos.datalayers.model.AdsOfThisCategory;
import com.lorsaria.bigphotos.datalayers.serverad.OnAdLoaded;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends AdConsentActivity implements OnAdLoaded {

    AdsAdapter adapter;
    /**
     * Starts empty and is replaced as a whole by adLoad, not appended to.
     */
    List<AdsOfThisCategory> ads = new ArrayList<>();
    @BindView(R.id.rvAdvertise)
    CustomRecyclerView rvAdvertise;
    @BindView(R.id.rlAdsbyAdtorque)
    RelativeLayout rlAdsbyAdtorque;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    /**
     * Stays null until a successful adLoad, and openPrivacyPolicy uses that null as its guard.
     */
    AdDataResponse adDataResponse;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before setUpAdList, which uses rvAdvertise and llEmptyViewMain
        // right away.
        ButterKnife.bind(this);
        setUpAdList();
        loadAds();
    }

    private void loadAds() {
        // Passes the activity as the OnAdLoaded listener, so the outcome comes back through
        // adLoad.
        loadServerAds(this);
    }

    private void setUpAdList() {
        // The adapter starts with no items, so the empty view stays visible until ads are set.
        adapter = new AdsAdapter(AdvertisementActivity.this, new ArrayList<AdsOfThisCategory>()) {
            @Override
            public void onAdClicked(int position, AdsOfThisCategory ad) {
                DialogHelper.showNavigatePlaystoreDialog(AdvertisementActivity.this, ad, v -> openUrl(ad.getPlayStoreUrl()));
            }
        };
        rvAdvertise.setAdapter(adapter);
        rvAdvertise.setEmptyView(llEmptyViewMain);
        // The boolean is true for this waiting text and false for the error text that adLoad sets.
        rvAdvertise.setEmptyTitle(getString(R.string.please_wait), true);
    }

    private void openUrl(String storeUrl) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither starts an activity.
        if (!TextUtils.isEmpty(storeUrl)) {
            // Any exception from startActivity is swallowed, such as when no app handles the URL,
            // and the tap then does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(storeUrl));
                startActivity(intent);
            } catch (Exception e) {
                /*Ignored Error*/
            }
        }
    }

    @Override
    public void adLoad(boolean isLoaded) {
        if (isLoaded) {
            // Skips the work if the views have already been cleared by unbinding.
            if (null != rvAdvertise) {
                String adResponse = AdCache.readDataFile(this);
                adDataResponse = new Gson().fromJson(adResponse, AdDataResponse.class);
                // Only the first AdData entry is read, so the list is expected to hold at least
                // one.
                AdData data = adDataResponse.getData().get(0);
                ads = data.getAdsOfThisCategory();
                // An empty ad list leaves the adapter untouched, so the "please wait" view
                // remains.
                if (ads.size() > 0) {
                    showAds();
                }
            }
        } else if (null != rvAdvertise) {
            rvAdvertise.setEmptyView(llEmptyViewMain);
            rvAdvertise.setEmptyTitle("Store Error", false);
        }
    }

    private void showAds() {
        adapter.setAds(ads);
    }

    @OnClick(R.id.rlAdsbyAdtorque)
    public void onViewClicked() {
        openPrivacyPolicy();
    }

    private void openPrivacyPolicy() {
        // Before the first successful load there is no privacy URL, so the tap is ignored.
        if (adDataResponse != null) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.putExtra("url", adDataResponse.getPrivacyUrl());
            startActivitySafely(intent);
        }
    }
}
