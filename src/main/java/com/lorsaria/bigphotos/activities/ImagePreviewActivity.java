/*
 * Shows a list of images passed in the intent in a ViewPager, opened at a given position. The
 * title shows the current image name without its extension. onCreate reads position and imageList
 * first; setUpViews then builds the PreviewPagerAdapter from that list, so the intent must
 * be read before the adapter is created. The page listener keeps the title in step with the
 * visible page and sets RESULT_OK for the caller.
 */
package com.lorsaria.bigphotos.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.PreviewPagerAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.logging.Logger;

import java.util.ArrayList;

public class ImagePreviewActivity extends AdConsentActivity implements RefreshListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;

    @BindView(R.id.vpPreview)
    ViewPager vpPreview;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    private PreviewPagerAdapter imagePagerAdapter;
    /**
     * Set only from the intent, so it stays null when there is no intent.
     */
    private ArrayList<ImageModel> imageList;
    /**
     * Page to open first, 0 when the extra is absent.
     */
    private int position;


    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Must run before setUpViews, because setUpPager there passes imageList and
        // position to the pager.
        readIntentExtras();
        setUpViews();
    }

    /**
     * Loads the ads, sets up the header and the preview pager.
     */
    private void setUpViews() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
        llHeaderMain.setBackgroundResource(R.drawable.ic_header);
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        setUpPager();
        vpPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Logger.logError("onPageScroll", "call");

                // An empty list closes the screen. Otherwise the title follows the page being
                // scrolled.
                if (imageList.size() != 0) {
                    showTitle(imageList.get(position).getName());
                    // Marks the result OK each time a scroll is reported, so the caller sees
                    // RESULT_OK once the pager has shown any page.
                    setResult(RESULT_OK);
                } else {
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same extension trimming to the page that has just become current.
                showTitle(imageList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.ivBack)
    public void itemClick() {
        onBackPressed();
    }

    /**
     * Shows the name without its extension: for "IMG_01.jpg" the last dot is at index 6, so
     * substring(0, 6) gives "IMG_01". A name without a dot is shown whole.
     */
    private void showTitle(String name) {
        int dot = name.lastIndexOf(".");
        tvTitle.setText(dot < 0 ? name : name.substring(0, dot));
    }

    /**
     * Reads the start position and the image list from the intent.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
            imageList = getIntent().getExtras().getParcelableArrayList("imageList");
        }
    }


    /**
     * Sets the preview adapter and shows the selected image.
     */
    private void setUpPager() {
        imagePagerAdapter = new PreviewPagerAdapter(activityContext, imageList);
        vpPreview.setAdapter(imagePagerAdapter);
        // Called after setAdapter, since the pager has no pages to select before an adapter is
        // set.
        vpPreview.setCurrentItem(position);
    }

    /**
     * This method is used for active onbackpressed event
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void refreshAds() {
        AdManager.loadBanner(rlAds, activityContext);
        // Reloads both ad units when the base class calls back through this listener.
        AdManager.loadInterstitial(activityContext);
    }

}
