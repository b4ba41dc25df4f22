/*
 * Gallery screen that shows device images in a three-column grid and can also take a photo.
 * onCreate loads a banner and an interstitial, sets the header, installs the grid adapter and
 * starts an image load. Picking an image, or a finished camera capture, opens CropImageActivity
 * with the path and a pathType of "cam" or "gal". The camera button first checks the CAMERA
 * permission; when it is missing, it requests it with code 1000 and shows a rationale dialog on
 * refusal. pendingReload is set whenever the camera is launched, so onResume reloads the image
 * list once afterwards.
 */
package com.lorsaria.bigphotos.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.LoadImagesTask;
import com.lorsaria.bigphotos.utils.MediaStoreImageLoader;
import com.lorsaria.bigphotos.utils.PermissionUtils;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPhotoActivity extends AdConsentActivity implements RefreshListener, ItemSelectListener {

    @BindView(R.id.rvGalleryImage)
    CustomRecyclerView rvGalleryImage;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    private ImageGalleryAdapter photoAdapter;
    /**
     * The only permission the camera flow checks or requests.
     */
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Set each time the camera intent is dispatched; onResume consumes it to reload the gallery.
     */
    private boolean pendingReload;
    private List<ImageModel> images = new ArrayList<>();


    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_big_photo;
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
        // Preloaded so that onBackPressed has an interstitial ready to show.
        AdManager.loadInterstitial(activityContext);
        setUpHeader();
        setUpGallery();
        loadImages();
    }

    private void setUpHeader() {
        tvTitle.setText(getString(R.string.gallery));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
    }

    private void setUpGallery() {

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 3);
        rvGalleryImage.setLayoutManager(layoutManager);

        photoAdapter = new ImageGalleryAdapter(images, activityContext, this);
        rvGalleryImage.setEmptyView(llEmptyViewMain);
        rvGalleryImage.setAdapter(photoAdapter);
        photoAdapter.attachLayoutManager(layoutManager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 106 sends the camera URI to crop as "cam". Code 108 rotates the file at
        // cameraImagePath, asks the media scanner to index it, and crops the rotated file as
        // "gal". Any result other than RESULT_OK is ignored.
        switch (requestCode) {
            case 106:
                if (resultCode == RESULT_OK) {
                    openCrop(String.valueOf(cameraImageUri), "cam");
                }
                break;

            case 108:
                if (resultCode == RESULT_OK) {
                    String filename = AppUtils.rotateImageFile(this, Uri.parse(cameraImagePath).getPath());
                    // The scan broadcast makes the new file visible to media store queries such as
                    // the gallery reload.
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filename))));
                    openCrop(filename, "gal");
                }
                break;
        }

        // Runs after the switch for any result code. 1000 is also the code handed to
        // openAppSettings, so coming back with it re-checks the permission and either launches the
        // camera or shows the rationale again.
        if (requestCode == 1000) {
            if (PermissionUtils.hasAllPermissions(BigPhotoActivity.this, cameraPermissions)) {
                pendingReload = true;
                dispatchCameraIntent();
            } else {
                showPermissionRationale(requestCode, getString(R.string.camera_permission_msg),
                        getString(R.string.allow_read_camera_state_permission_text_2));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadImages() {
        LoadImagesTask loadImagesTask = new LoadImagesTask(pbProgress) {
            @Override
            protected void onPostExecute(List<ImageModel> result) {
                applyLoadedImages(result);
            }

            protected void applyLoadedImages(List<ImageModel> result) {
                // Runs the base task's post-execute before applying the result.
                super.onPostExecute(result);

                // A null progress bar means the views were unbound, and the result is then
                // dropped.
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                    images = result;
                    photoAdapter.updateImages2(images);
                    // The empty-list text is only set after loading, so while loading the empty
                    // view has no message.
                    rvGalleryImage.setEmptyTitle(getString(R.string.empty_images), false);
                }
            }
        };
        loadImagesTask.execute(new MediaStoreImageLoader(this));
    }

    @OnClick({R.id.ivCamera, R.id.ivBack})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivCamera:
                openCamera();
                break;
        }
    }

    private void openCamera() {

        if (cameraPermissions.length > 0) {
            // With the permission already granted, the camera opens directly; otherwise any open
            // permission dialog is closed before asking.
            if (PermissionUtils.hasAllPermissions(BigPhotoActivity.this, cameraPermissions)) {
                pendingReload = true;
                dispatchCameraIntent();
            } else {
                PermissionUtils.dismissPermissionDialog();
                requestAppPermissions();
            }
        }
    }

    @Override
    public void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, cameraPermissions, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            List<String> grantedPermissions = new ArrayList<>();
            // Collects the permissions that were granted; the camera opens only when every entry
            // was granted. For example, one CAMERA result that is GRANTED gives 1 == 1, while
            // DENIED gives 0 != 1 and the rationale is shown, as it is for an empty (interrupted)
            // result.
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[index]);
                }
            }

            if (grantResults.length > 0 && grantedPermissions.size() == grantResults.length) {
                pendingReload = true;
                dispatchCameraIntent();
            } else {
                showPermissionRationale(requestCode, getString(R.string.camera_permission_msg),
                        getString(R.string.allow_read_camera_state_permission_text_2));
            }
        }
    }

    private void showPermissionRationale(final int requestCode, @SuppressWarnings("SameParameterValue") String title,
                                         String message) {
        PermissionUtils.dismissPermissionDialog();
        // On confirm: if Android will not show the rationale for CAMERA, the app settings screen
        // opens with the same request code; otherwise the permission is requested again. Cancel
        // does nothing.
        PermissionUtils.showPermissionDialog(this, title, message, view -> {
            if (!PermissionUtils.shouldShowRationale(this, cameraPermissions)) {
                AppUtils.openAppSettings(this, requestCode);
            } else {
                PermissionUtils.requestPermissions(this, cameraPermissions, requestCode);
            }
        }, view -> { /*Ignored Event*/ });
    }

    private void openCrop(String imagePath, String pathType) {
        Intent intent = new Intent(BigPhotoActivity.this, CropImageActivity.class);
        // Both branches store the path under the same key, so the image source is told apart only
        // by pathType.
        if (pathType.equalsIgnoreCase(("cam"))) {
            intent.putExtra("imagePath", imagePath);
        } else {
            intent.putExtra("imagePath", imagePath);
        }
        intent.putExtra("pathType", pathType);
        startActivityWithTransition(intent, false);
    }


    /**
     * A tapped grid image goes straight to cropping as a gallery image.
     */
    @Override
    public void onItemSelected(int position, String imagePath) {
        openCrop(imagePath, "gal");
    }

    @Override
    public void onItemLongPressed(int position) {
    }


    @Override
    protected void onResume() {
        // The flag is cleared before reloading, so each camera launch causes exactly one reload,
        // run ahead of super.onResume.
        if (pendingReload) {
            pendingReload = false;
            loadImages();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Alternates the interstitial. When adsEnabled is true and an ad is shown, it becomes
        // false. When adsEnabled is false, showInterstitial is skipped by short-circuit and the
        // flag becomes true again, so the next back press may show one.
        AppGlobals.adsEnabled = !(AppGlobals.adsEnabled && AdManager.showInterstitial(activityContext));
        super.onBackPressed();
    }

    @Override
    public void refreshAds() {
        // Reloads both the banner and the interstitial, as onCreate does.
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
    }
}
