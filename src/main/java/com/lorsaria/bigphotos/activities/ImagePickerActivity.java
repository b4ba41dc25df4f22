/*
 * Lets the user pick one image from the device gallery and returns its path to the caller.
 * onCreate loads the banner, sets the header and builds a three-column grid whose
 * ImageGalleryAdapter starts on the empty images list. It then starts LoadImagesTask, whose result
 * replaces the list and refreshes the adapter. When an item is tapped the adapter calls
 * onItemSelected, which puts the path on the launching intent, sets RESULT_OK and closes the
 * screen.
 */
package com.lorsaria.bigphotos.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.ImageGalleryAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.LoadImagesTask;
import com.lorsaria.bigphotos.utils.MediaStoreImageLoader;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends AdConsentActivity implements
        RefreshListener, ItemSelectListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rvGalleryImage)
    CustomRecyclerView rvGalleryImage;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;


    /**
     * Starts empty so the adapter can be created before the background load finishes. showImages
     * replaces it with the loaded list.
     */
    private List<ImageModel> images = new ArrayList<>();

    private ImageGalleryAdapter galleryAdapter;


    /**
     * @return its the layout resource id
     */
    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_image_picker;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before init, since the banner, the colour lookup and the grid all use
        // it.
        activityContext = this;
        init();
    }

    /**
     * Loads the banner, sets up the views and starts loading the gallery images.
     */
    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        setUpHeader();
        setUpGallery();
        // The grid and adapter must exist before the load starts, because showImages writes to
        // galleryAdapter when the task completes.
        loadGalleryImages();
    }

    /**
     * Sets up the header title and the back button.
     */
    private void setUpHeader() {
        tvTitle.setText(getString(R.string.gallery));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the gallery grid and its adapter.
     */
    private void setUpGallery() {

        // Three images per row. The same manager is also handed to the adapter after setAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 3);
        rvGalleryImage.setLayoutManager(gridLayoutManager);
        galleryAdapter = new ImageGalleryAdapter(images, activityContext, this);
        rvGalleryImage.setEmptyView(llEmptyViewMain);
        rvGalleryImage.setAdapter(galleryAdapter);
        galleryAdapter.attachLayoutManager(gridLayoutManager);

    }

    /**
     * butter knife listener click
     *
     * @param view is a reference of current view. for this view we want to make onclick event
     */
    @OnClick({R.id.ivBack})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }

    /**
     * Load gallery images
     */
    @SuppressLint("StaticFieldLeak")
    private void loadGalleryImages() {

        // The MediaStoreImageLoader is the task's argument; onPostExecute receives its image list.
        new LoadImagesTask(pbProgress) {
            @Override
            protected void onPostExecute(List<ImageModel> result) {
                showImages(result);
            }

            protected void showImages(List<ImageModel> list) {
                // LoadImagesTask's own completion step runs with the list before this screen
                // updates its views.
                super.onPostExecute(list);
                // pbProgress is null once the bindings are released, so a result that arrives
                // after that is dropped instead of touching views.
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                    images = list;
                    rvGalleryImage.setEmptyTitle(getString(R.string.empty_images), false);
                    galleryAdapter.updateImages2(images);
                }
            }
        }.execute(new MediaStoreImageLoader(ImagePickerActivity.this));
    }

    @Override
    public void onItemSelected(int position, String imagePath) {

        // Reuses the intent that started this activity as the result, so any extras the caller
        // sent come back alongside imagePath.
        Intent intent = getIntent();
        intent.putExtra("imagePath", imagePath);
        setResult(RESULT_OK, intent);
        // setResult must come before onBackPressed, because the result is delivered when the
        // activity finishes.
        onBackPressed();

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
        // Only the banner is reloaded here, since this screen never loads an interstitial.
        AdManager.loadBanner(rlAds, activityContext);
    }

    @Override
    public void onItemLongPressed(int position) {

    }


}
