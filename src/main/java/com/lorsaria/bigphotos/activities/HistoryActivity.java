/*
 * Shows the saved images in four tabs of a ViewPager: cropped, big photo, collage and frame. It
 * also shows banner and interstitial ads. onCreate runs init, which loads the ads and
 * sets the header. It then fills the four image lists from MediaStore queries on AppGlobals folder
 * paths, and only after that calls setupViewPager, which hands those lists to ToolPagerAdapter.
 * The page-change listener keeps currentPosition in step with the selected tab. Both the delete
 * button and page scrolling use that index to reach the matching fragment held in the four
 * fragment fields.
 */
package com.lorsaria.bigphotos.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.ToolPagerAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.fragment.BigPhotoFragments;
import com.lorsaria.bigphotos.fragment.CollagesFragment;
import com.lorsaria.bigphotos.fragment.CroppedFragment;
import com.lorsaria.bigphotos.fragment.FrameFragment;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.MediaStoreImageLoader;
import com.lorsaria.bigphotos.utils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AdConsentActivity implements RefreshListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tblHistory)
    TabLayout tblHistory;

    @BindView(R.id.vpHistory)
    ViewPager vpHistory;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * The four lists start empty and are replaced, not appended to, by the loader methods. The
     * adapter receives whichever list objects exist when setupViewPager runs.
     */
    private List<ImageModel> croppedImages = new ArrayList<>();
    private List<ImageModel> bigPhotoImages = new ArrayList<>();
    private List<ImageModel> collageImages = new ArrayList<>();
    private List<ImageModel> frameImages = new ArrayList<>();
    private ToolPagerAdapter pagerAdapter;

    /**
     * Typed references to the adapter's pages 0 to 3, taken in setupViewPager. They stay null
     * until then, which the null checks in deleteCurrentItem and clearCurrentSelection cover.
     */
    private CroppedFragment croppedFragment;
    private BigPhotoFragments bigPhotoFragment;
    private CollagesFragment collagesFragment;
    private FrameFragment frameFragment;
    /**
     * Index of the selected tab, 0 to 3. It starts at 0 to match the pager's first page and is
     * changed only by onPageSelected.
     */
    private int currentPosition = 0;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_history;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityContext must be set before init, since every ad call, colour lookup
        // and MediaStore loader there uses it.
        activityContext = this;
        init();
    }

    /**
     * Loads the ads, the saved image lists and sets up the pager.
     */
    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
        setUpHeader();
        loadBigPhotoImages();
        loadCroppedImages();
        loadCollageImages();
        loadFrameImages();
        // Must run after the four loader calls, because the adapter is built from the list fields
        // as they stand at this moment.
        setupViewPager();
    }

    /**
     * Sets up the header title and the back button.
     */
    private void setUpHeader() {
        tvTitle.setText(getString(R.string.history));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the cropped images.
     */
    private void loadCroppedImages() {
        // Each loader builds a new MediaStoreImageLoader and replaces its field with the list
        // returned for one folder path.
        croppedImages = new MediaStoreImageLoader(activityContext).queryImagesByPath(AppGlobals.cropPhotoDirPath);
        Logger.logError("getPhotos", "Crop Photo");
    }

    /**
     * Loads the saved big photo images.
     */
    private void loadBigPhotoImages() {
        bigPhotoImages = new MediaStoreImageLoader(activityContext).queryImagesByPath(AppGlobals.photoDirPath);
    }

    /**
     * Loads the images shown in the collage tab.
     */
    private void loadCollageImages() {
        collageImages = new MediaStoreImageLoader(activityContext).queryImagesByPath(AppGlobals.collagePhotoDirPath);

    }

    /**
     * Loads the images shown in the frame tab.
     */
    private void loadFrameImages() {
        frameImages = new MediaStoreImageLoader(activityContext).queryImagesByPath(AppGlobals.framePhotoDirPath);
    }

    /**
     * View pager set-up
     */
    private void setupViewPager() {
        pagerAdapter = new ToolPagerAdapter(getSupportFragmentManager(), activityContext, croppedImages, bigPhotoImages, frameImages, collageImages, 4);
        vpHistory.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 on each side keeps every page attached, so all four
        // fragments stay alive while the user switches tabs.
        vpHistory.setOffscreenPageLimit(3);
        tblHistory.setupWithViewPager(vpHistory);

        // The casts assume getItem returns CroppedFragment, BigPhotoFragments, CollagesFragment
        // and FrameFragment at indices 0 to 3. Any other order in ToolPagerAdapter throws
        // ClassCastException here.
        croppedFragment = (CroppedFragment) pagerAdapter.getItem(0);
        bigPhotoFragment = (BigPhotoFragments) pagerAdapter.getItem(1);
        collagesFragment = (CollagesFragment) pagerAdapter.getItem(2);
        frameFragment = (FrameFragment) pagerAdapter.getItem(3);

        vpHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled fires many times during a single swipe. Each call runs
                // clearCurrentSelection against currentPosition, which still holds the previous
                // tab until onPageSelected updates it.
                clearCurrentSelection();
            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is the only link between the pager and the index dispatch in
                // deleteCurrentItem and clearCurrentSelection.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * This method is a onclick listeners.
     *
     * @param view is a reference of current view. for this view we want to make onclick event
     */
    @OnClick({R.id.ivBack, R.id.ivDelete})
    public void itemClick(View view) {
        // Both bound ids arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivDelete:
                deleteCurrentItem();

                break;
        }
    }


    private void deleteCurrentItem() {
        // Example: with the frame tab selected, currentPosition is 3, so the dialog uses the
        // deleteFrame title and the frame name in delete_message, and its click lambda runs
        // frameFragment.deleteSelected(). Nothing happens for an index outside 0 to 3 or while the
        // fragment field is null.
        switch (currentPosition) {
            case 0:
                if (croppedFragment != null) {
                    DialogHelper.showSaveImageDialog(activityContext, getString(R.string.deleteCropped),
                            getString(R.string.delete_message, getString(R.string.croppedImage)),
                            "adjustLeft", "adjustRight", v -> {
                                croppedFragment.deleteSelected();
                            });
                }
                break;
            case 1:
                if (bigPhotoFragment != null) {
                    DialogHelper.showSaveImageDialog(activityContext, getString(R.string.deleteBigPhoto),
                            getString(R.string.delete_message, getString(R.string.big_photo)),
                            "adjustLeft", "adjustRight", v -> {
                                bigPhotoFragment.deleteSelected();
                            });
                }
                break;
            case 2:
                if (collagesFragment != null) {
                    DialogHelper.showSaveImageDialog(activityContext, getString(R.string.deleteCollage),
                            getString(R.string.delete_message, getString(R.string.collage)),
                            "adjustLeft", "adjustRight", v -> {
                                collagesFragment.deleteSelected();
                            });
                }
                break;
            case 3:
                if (frameFragment != null) {
                    DialogHelper.showSaveImageDialog(activityContext, getString(R.string.deleteFrame),
                            getString(R.string.delete_message, getString(R.string.frame)),
                            "adjustLeft", "adjustRight", v -> {
                                frameFragment.deleteSelected();
                            });
                }
                break;
        }
    }

    private void clearCurrentSelection() {
        // Uses the same index dispatch as deleteCurrentItem but shows no dialog. It calls
        // clearSelection directly on the fragment of the current tab.
        switch (currentPosition) {
            case 0:
                if (croppedFragment != null) {
                    croppedFragment.clearSelection();
                }
                break;
            case 1:
                if (bigPhotoFragment != null) {
                    bigPhotoFragment.clearSelection();
                }
                break;
            case 2:
                if (collagesFragment != null) {
                    collagesFragment.clearSelection();
                }
                break;
            case 3:
                if (frameFragment != null) {
                    frameFragment.clearSelection();
                }
                break;
        }
    }

    /**
     * This method is used for active onbackpressed event
     */
    @Override
    public void onBackPressed() {
        // The interstitial is requested first. adsEnabled is cleared next, before super finishes
        // the activity. adsEnabled is a shared global, so clearing it is seen by every later
        // reader.
        AdManager.showInterstitial(activityContext);
        AppGlobals.adsEnabled = false;
        super.onBackPressed();
    }

    /**
     * Saves no state, so the system rebuilds no page: onCreate builds the four tabs again from the
     * folders, and their fragments get their lists only through their constructors.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void refreshAds() {
        // This activity is returned from getConsentCallback, so the base class can call this
        // RefreshListener method to reload both ad units into rlAds.
        AdManager.loadInterstitial(activityContext);
        AdManager.loadBanner(rlAds, activityContext);
    }
}
