/*
 * Lets the user pick a background from a two-tab pager: tab 0 is a BackGroundImageFragment and tab
 * 1 is a GalleryFragment. onCreate loads a banner, styles the header and starts a LoadImagesTask
 * over MediaStoreImageLoader. When the task finishes, it hides the progress bar, builds the pager
 * from AppGlobals.backgroundResIds and the images, and swaps in custom tab views. A page listener
 * keeps currentPage up to date. returnSelection uses that value to choose which extras go into the
 * result intent.
 */
package com.lorsaria.bigphotos.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.MediaPagerAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.fragment.BackGroundImageFragment;
import com.lorsaria.bigphotos.fragment.GalleryFragment;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.LoadImagesTask;
import com.lorsaria.bigphotos.utils.MediaStoreImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BackGroundActivity extends AdConsentActivity implements RefreshListener {
    @BindView(R.id.tblSetBackground)
    TabLayout tblSetBackground;
    @BindView(R.id.vpBackGround)
    ViewPager vpBackGround;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    private MediaPagerAdapter pagerAdapter;
    private BackGroundImageFragment backgroundFragment;
    private GalleryFragment galleryFragment;

    /**
     * Index of the selected tab: 0 for backgrounds, 1 for gallery. Only onPageSelected updates it.
     */
    private int currentPage = 0;
    private List<ImageModel> images = new ArrayList<>();

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_back_ground;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before init, because the banner, the colours and the inflater
        // all use activityContext.
        activityContext = this;
        init();
    }

    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        setUpHeader();
        // Starts the image load; the pager is built only when it finishes.
        loadImages();
    }

    /**
     * The anonymous task holds a reference to this activity until it completes, and the lint
     * warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadImages() {

        LoadImagesTask loadImagesTask = new LoadImagesTask(pbProgress) {
            @Override
            protected void onPostExecute(List<ImageModel> result) {
                applyLoadedImages(result);
            }

            protected void applyLoadedImages(List<ImageModel> result) {
                super.onPostExecute(result);

                // A null progress bar means the views were unbound before the task ended, and the
                // result is then dropped.
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                    images = result;
                    setupPager(AppGlobals.backgroundResIds, images);
                    // Each call inflates fresh custom views for every tab, replacing the ones set
                    // inside setupPager.
                    setUpTabViews();
                }
            }
        };
        loadImagesTask.execute(new MediaStoreImageLoader(this));
    }

    private void setUpHeader() {
        llHeaderMain.setBackgroundResource(R.drawable.ic_header);
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.backgroundSelection));
    }

    private void setupPager(List<Integer> colors, List<ImageModel> images) {
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), activityContext, colors, images, 2);
        vpBackGround.setAdapter(pagerAdapter);
        // With a limit of 1 and only two pages, both fragments stay alive while swiping.
        vpBackGround.setOffscreenPageLimit(1);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be
        // applied after it.
        tblSetBackground.setupWithViewPager(vpBackGround);
        setUpTabViews();

        // The casts rely on position 0 holding the background fragment and position 1 the gallery
        // fragment.
        backgroundFragment = ((BackGroundImageFragment) pagerAdapter.getItem(0));
        galleryFragment = ((GalleryFragment) pagerAdapter.getItem(1));

        vpBackGround.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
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

    private void setUpTabViews() {
        // For each tab, inflates layout_tab_item, copies the tab's text into tvTabTitle and
        // installs it as the custom view; tabs that come back null are skipped.
        for (int i = 0; i < tblSetBackground.getTabCount(); i++) {
            TabLayout.Tab tab = tblSetBackground.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout)
                    LayoutInflater.from(activityContext).inflate(R.layout.layout_tab_item,
                            tblSetBackground, false);
            if (tab != null) {
                TextView tabTextView = relativeLayout.findViewById(R.id.tvTabTitle);
                tabTextView.setText(tab.getText());
                tab.setCustomView(relativeLayout);
            }
        }
    }


    /**
     * Writes extras into the launching intent and sets RESULT_OK without finishing, so the result
     * is delivered when the activity closes. For example, on page 1 with imagePath "a.jpg", the
     * extras are bgScreenName "Gallery" and imagePath "a.jpg". Any page other than 0 or 1 sets no
     * result.
     */
    public void returnSelection(int position, String imagePath) {
        switch (currentPage) {
            case 0:
                if (backgroundFragment != null) {
                    Intent returnIntent = getIntent();
                    // The position is only returned for the background tab, and the image path
                    // only for the gallery tab.
                    returnIntent.putExtra("position", position);
                    returnIntent.putExtra("bgScreenName", "Background");
                    setResult(Activity.RESULT_OK, returnIntent);
                }
                break;

            case 1:
                if (galleryFragment != null) {
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra("bgScreenName", "Gallery");
                    returnIntent.putExtra("imagePath", imagePath);
                    setResult(Activity.RESULT_OK, returnIntent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared flag before leaving, so screens that read it no longer see sharing as
        // active.
        AppGlobals.sharing = false;
        super.onBackPressed();
    }

    /**
     * Saves no state, so the system rebuilds no page: onCreate loads the images and builds both
     * tabs again, and their fragments get their lists only through their constructors.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void refreshAds() {
        // In this class, the hook only reloads the banner.
        AdManager.loadBanner(rlAds, activityContext);
    }
}
