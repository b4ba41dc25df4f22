/*
 * Home screen that routes taps on its tiles and icons to other activities and shows a banner ad
 * area. onCreate runs a fixed startup sequence: it configures the toolbar, fills the shared frame
 * and sticker lists in AppGlobals once per process, starts NotificationService if needed, checks
 * for an update and requests server ads. A feature tile stores its key in selectedFeature and
 * opens only when both storage permissions are held. Otherwise request code 1200 links the
 * permission request, the rationale dialog and the app settings screen, and each path ends in
 * openFeature. Back presses lead to ExitActivity.
 */
package com.lorsaria.bigphotos.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.datalayers.model.FrameModel;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.notification.service.NotificationService;
import com.lorsaria.bigphotos.update.UpdateChecker;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.PermissionUtils;
import com.lorsaria.bigphotos.utils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Main activity.
 */
public class MainActivity extends AdConsentActivity implements RefreshListener {

    /**
     * The Iv app center.
     */
    @BindView(R.id.ivAppCenter)
    ImageView ivAppCenter;
    /**
     * The Iv end.
     */
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    /**
     * The Tb main.
     */
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    /**
     * The Tv toolbar title.
     */
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    /**
     * The Ll big photo.
     */
    @BindView(R.id.llBigPhoto)
    LinearLayout llBigPhoto;
    /**
     * The Ll photo frame.
     */
    @BindView(R.id.llPhotoFrame)
    LinearLayout llPhotoFrame;
    /**
     * The Ll history.
     */
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    /**
     * The Ll collage.
     */
    @BindView(R.id.llCollage)
    LinearLayout llCollage;
    /**
     * The Iv setting.
     */
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    /**
     * Banner container. onCreate always loads into it, while onResume and
     * refreshAds load only when the consent preference is true and hide it
     * otherwise.
     */
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * The storage permissions.
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The Selected feature.
     */
    private String selectedFeature;

    /**
     * Layout the base activity uses for this screen; every bound view field below must exist in
     * it.
     */
    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Returns this activity as the RefreshListener the base class uses for its consent callback.
     */
    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityContext must be set before loadBanner, which receives it as its context.
        activityContext = this;
        AdManager.loadBanner(rlAds,activityContext);
        init();
    }

    /**
     * Startup sequence run from onCreate. setUpToolbar comes first because it installs the
     * toolbar as the action bar. The next two calls fill AppGlobals.frameModels and
     * AppGlobals.stickerResIds only while they are empty, so a second creation in the same
     * process adds no duplicates. Then the notification service, update check and server ad
     * request start, AppUtils.addImageResources fills AppGlobals.backgroundResIds under the same
     * guard, and the app-center icon animation begins last.
     */
    private void init() {
        setUpToolbar();
        loadFramesIfEmpty();
        loadStickersIfEmpty();
        startServiceIfNotRunning(NotificationService.class);
        checkPlayStoreVersion();
        requestAds();
        if (AppGlobals.backgroundResIds.size() == 0) {
            AppUtils.addImageResources();
        }
        startAppCenterAnimation();
    }

    /**
     * Starts the zoom animation on the app-center icon; this is the last step of init.
     */
    private void startAppCenterAnimation() {
        ivAppCenter.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_anim_play_center));
    }

    /**
     * Fills AppGlobals.frameModels with the twenty built-in frames only when the shared list is
     * empty; the size check keeps repeated onCreate calls from appending the same frames again.
     */
    private void loadFramesIfEmpty() {

        if(AppGlobals.frameModels.size() == 0){
            populateFrames();
        }
    }



    /**
     * Same guard as for frames, applied to the shared sticker list AppGlobals.stickerResIds.
     */
    private void loadStickersIfEmpty() {
        if(AppGlobals.stickerResIds.size() == 0) {
            populateStickers();
        }
    }

    /**
     * setSupportActionBar must run before getSupportActionBar, and the null check still guards the
     * two home-button flags. The toolbar is configured with a back icon and a title but set to
     * GONE.
     */
    private void setUpToolbar() {
        tbMain.setNavigationIcon(R.drawable.ic_back);
        tbMain.setVisibility(View.GONE);
        setSupportActionBar(tbMain);
        tvToolbarTitle.setText(getString(R.string.mainactivity));
        ivEnd.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Requests server ads without passing an OnAdLoaded listener.
     */
    private void requestAds() {
        loadServerAds(null);
    }

    /**
     * Start service if not running.
     *
     * @param myServiceClass the my service class
     */
    public void startServiceIfNotRunning(Class<?> myServiceClass) {
        // Decides by comparing fully qualified class names. The list from getRunningServices,
        // capped at Integer.MAX_VALUE entries, is scanned and the loop stops at the first match.
        // If nothing matches, the service is started with an explicit Intent. A null
        // ActivityManager ends the method without starting anything.
        boolean serviceRunning = false;

        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        final List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (myServiceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }

        if (!serviceRunning) {
            startService(new Intent(this, myServiceClass));
        }
    }

    /**
     * Looks up this app's PackageInfo and hands it to UpdateChecker. If the lookup throws
     * NameNotFoundException, the trace is printed and pInfo stays null and is passed on unchanged.
     * The callback logs the reported version, date and publish flag. Only when isPublish is true
     * does it show the update dialog, whose button calls AppUtils.rateApp and then finishes this
     * activity.
     */
    private void checkPlayStoreVersion() {
        UpdateChecker checker = new UpdateChecker(this);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checker.checkForUpdate(pInfo, (context, newVersionName, releaseDate, isPublish) -> {
            Logger.logDebug("playStoreVersion", newVersionName);
            Logger.logDebug("playStoreDate", releaseDate);
            Logger.logDebug("isPublish", "" + isPublish);
            if (isPublish) {
                DialogHelper.showUpdateAvailableDialog(this, newVersionName, v -> {
                    AppUtils.rateApp(this);
                    finish();
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200 is the request code shared with requestAppPermissions and showPermissionRationale,
        // so returning from the app settings screen lands here. Permissions are checked again
        // rather than trusting resultCode. If both are now held, the stored feature opens;
        // otherwise the rationale dialog is shown again.
        if (requestCode == 1200) {
            if (PermissionUtils.hasAllPermissions(this, storagePermissions)) {
                openFeature(selectedFeature);
            } else {
                showPermissionRationale(requestCode, getString(R.string.contact_permission_msg), getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    /**
     * Item click.
     *
     * @param view the view
     */
    @OnClick({R.id.llBigPhoto, R.id.llPhotoFrame, R.id.llHistory, R.id.llCollage, R.id.ivAppCenter, R.id.ivSetting})
    public void itemClick(View view) {

        // The four feature tiles only record a key in selectedFeature and go through
        // openSelectedFeature, because that key must still be there when a later permission
        // callback calls openFeature. Settings and the app-center icon skip the permission check.
        // The app center opens only with a network connection and otherwise shows the connection
        // dialog.
        switch (view.getId()) {
            case R.id.llCollage:
                selectedFeature = "collage";
                openSelectedFeature();
                break;
            case R.id.llBigPhoto:
                selectedFeature = "bigPhotos";
                openSelectedFeature();
                break;
            case R.id.llPhotoFrame:
                selectedFeature = "frame";
                openSelectedFeature();
                break;
            case R.id.llHistory:
                selectedFeature = "history";
                openSelectedFeature();
                break;
            case R.id.ivSetting:
                startActivityWithTransition(new Intent(this, SettingActivity.class), false);
                break;
            case R.id.ivAppCenter:
                if (AppUtils.isNetworkConnected(this))
                    openAdvertisement();
                else
                    DialogHelper.showInternetConnectionDialog(this);
                break;
        }
    }

    private void openAdvertisement() {
        startActivity(new Intent(this, AdvertisementActivity.class));
    }

    private void openSelectedFeature() {
        // If both storage permissions are held, the feature opens at once. Otherwise any open
        // permission dialog is closed before the system request is made.
        if (storagePermissions.length > 0) {
            if (PermissionUtils.hasAllPermissions(this, storagePermissions))
                openFeature(selectedFeature);
            else {
                PermissionUtils.dismissPermissionDialog();
                requestAppPermissions();
            }
        }
    }

    @Override
    public void requestAppPermissions() {
        // Uses request code 1200, so the answer is handled in onRequestPermissionsResult below.
        ActivityCompat.requestPermissions(this, storagePermissions, 1200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1200) {
            // Collects the permissions whose result is PERMISSION_GRANTED and opens the feature
            // only when every result was granted. For example, results [GRANTED, DENIED] give one
            // granted against two results, so the rationale dialog is shown. An empty results
            // array (an interrupted request) opens nothing and shows the rationale.
            List<String> grantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                }
            }

            if (grantResults.length > 0 && grantedPermissions.size() == grantResults.length)
                openFeature(selectedFeature);
            else
                showPermissionRationale(requestCode, getString(R.string.contact_permission_msg), getString(R.string.allow_read_phone_state_permission_text_2));
        }
    }

    private void showPermissionRationale(int requestCode, String title, String message) {
        // Closes any permission dialog already open, then shows a new one. Its positive button
        // opens the app settings when shouldShowRationale is false for storagePermissions and otherwise
        // asks the system again. Both paths pass requestCode, so the outcome returns to
        // onActivityResult or onRequestPermissionsResult. The negative button does nothing.
        PermissionUtils.dismissPermissionDialog();
        PermissionUtils.showPermissionDialog(this, title, message, v -> {
            if (!PermissionUtils.shouldShowRationale(this, storagePermissions))
                AppUtils.openAppSettings(this, requestCode);
            else
                PermissionUtils.requestPermissions(this, storagePermissions, requestCode);
        }, v -> {
        });
    }

    private void openFeature(String feature) {
        // A switch on a String throws NullPointerException when feature is null, so
        // selectedFeature must have been set by itemClick first; an unknown key does nothing. Each
        // branch calls ensureSaveDirectories before starting its activity.
        switch (feature) {
            case "frame":
                ensureSaveDirectories();
                openFrameList();
                break;
            case "collage":
                ensureSaveDirectories();
                openCollage();
                break;
            case "history":
                ensureSaveDirectories();
                openHistory();
                break;
            case "bigPhotos":
                ensureSaveDirectories();
                startActivityWithTransition(new Intent(this, BigPhotoActivity.class), false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // super.onBackPressed runs the inherited back behaviour and bypasses this class's own
            // onBackPressed, which would open ExitActivity instead.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openHistory() {
        startActivityWithTransition(new Intent(this, HistoryActivity.class), false);
    }

    private void openCollage() {
        startActivityWithTransition(new Intent(this, LisOfEmptyCollageActivity.class), false);
    }

    private void openFrameList() {
        startActivityWithTransition(new Intent(this, FrameListActivity.class), false);
    }

    @Override
    public void onBackPressed() {
        // The back key opens ExitActivity and does not call super, so this screen is not finished
        // here.
        startActivitySafely(new Intent(this, ExitActivity.class));
    }

    /**
     * On view clicked.
     */
    @OnClick(R.id.ivEnd)
    public void onViewClicked() {
        // ivEnd reaches SettingActivity through startActivitySafely, while ivSetting reaches it
        // through itemClick with startActivityWithTransition.
        openSettings();
    }

    private void openSettings() {
        startActivitySafely(new Intent(this, SettingActivity.class));
    }


    /**
     * Passes the photo, crop, frame and collage directory paths from AppGlobals to
     * AdCache.ensureDirectory, one call each, before any feature screen opens.
     */
    private void ensureSaveDirectories() {
        AdCache.ensureDirectory(AppGlobals.photoDirPath);
        AdCache.ensureDirectory(AppGlobals.cropPhotoDirPath);
        AdCache.ensureDirectory(AppGlobals.framePhotoDirPath);
        AdCache.ensureDirectory(AppGlobals.collagePhotoDirPath);
    }

    /**
     * Appends twenty frames in a fixed order. Each pairs a drawable with a placement label string:
     * center, topBottom, bottomTop or leftRight. This call order is the order of entries in
     * AppGlobals.frameModels.
     */
    private void populateFrames() {
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_one, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_two, getString(R.string.topBottom)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_three, getString(R.string.topBottom)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_four, getString(R.string.topBottom)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_five, getString(R.string.bottomTop)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_six, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_seven, getString(R.string.bottomTop)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_eight, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_nine, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_ten, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_oneone, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onetwo, getString(R.string.leftRight)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onethree, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onefour, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onefive, getString(R.string.topBottom)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onesix, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_oneseven, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_oneeight, getString(R.string.bottomTop)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_onenine, getString(R.string.center)));
        AppGlobals.frameModels.add(new FrameModel(R.drawable.ic_frame_twozero, getString(R.string.topBottom)));
    }

    /**
     * Appends 65 sticker drawable ids to AppGlobals.stickerResIds in a fixed order. The list is
     * shared process-wide, and loadStickersIfEmpty calls this only while it is empty.
     */
    private void populateStickers() {
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_one);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_two);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_three);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_four);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_six);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_seven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_eight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_nine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_ten);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_eleven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twelve);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_thirteen);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_forteen);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fifteen);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_onesix);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_onneseven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_oneeight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_onenine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twozero);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twoone);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twotwo);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twothree);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twofour);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twofive);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twosix);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twoseven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twoeight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_twonine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threeone);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threetwo);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threethree);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threefour);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threefive);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threesix);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threeseven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threeeight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_threenine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourzero);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourone);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourtwor);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourthree);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourfour);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourfive);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_foursix);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fourseven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_foureight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fournine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivezero);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fiveone);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivetwo);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivethree);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivefour);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivefive);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivesix);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fiveseven);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fiveeight);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_fivenine);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixzero);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixtwo);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixthree);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixfour);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixfive);
        AppGlobals.stickerResIds.add(R.drawable.ic_sticker_sixsix);
        AppGlobals.stickerResIds.add(R.drawable.sixthree);
        AppGlobals.stickerResIds.add(R.drawable.threeowe);
    }

    @Override
    protected void onResume() {
        // Loads the banner only when the ADS_CONSENT_SET_KEY preference is true, treating a
        // missing value as false, and hides the ad container otherwise. This check runs before
        // super.onResume.
        if(AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false))
            AdManager.loadBanner(rlAds,activityContext);
        else
            rlAds.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void refreshAds() {
        // Repeats the consent check from onResume, so the banner is loaded or hidden again
        // whenever this callback fires.
        if(AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false))
            AdManager.loadBanner(rlAds,activityContext);
        else
            rlAds.setVisibility(View.GONE);
    }

}
