/*
 * Lets the user place a cropped image as a movable sticker over a background picture, change that
 * background, and save the result as a PNG. onCreate runs init, which loads ads, reads the two
 * image paths from the launching intent, loads the background into the PhotoView with Glide, and
 * adds the cropped file as a sticker. The Done click locks the sticker and starts SaveImageTask,
 * which captures stickerView to a file, notifies the media scanner and opens ShareImageActivity
 * with the path. The background picker replies through onActivityResult under request code 110 and
 * replaces the picture in pvOriginalPic.
 */
package com.lorsaria.bigphotos.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.FavoriteIcon;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.Arrays;

public class AdjustImageActivity extends AdConsentActivity implements RefreshListener {

    @BindView(R.id.stickerView)
    StickerView stickerView;

    @BindView(R.id.pvOriginalPic)
    PhotoView pvOriginalPic;

    @BindView(R.id.ivCroppedImage)
    ImageView ivCroppedImage;
    @BindView(R.id.llBottomView)
    LinearLayout llBottomView;
    @BindView(R.id.ivLocked)
    ImageView ivLocked;
    @BindView(R.id.ivUnLocked)
    ImageView ivUnLocked;
    @BindView(R.id.ivDone)
    ImageView ivDone;
    @BindView(R.id.ivBackgroundImage)
    ImageView ivBackgroundImage;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    /**
     * Background picture path from the "imagePath" extra; getStringExtra leaves it null when the
     * extra is absent.
     */
    private String imagePath;
    /**
     * Path of the cropped file shown as the sticker, from the "croppedPath" extra.
     */
    private String croppedImagePath;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_adjust_image;
    }

    /**
     * The activity is its own consent callback, so refreshAds below is the method invoked to
     * reload ads.
     */
    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init because the ad loaders, the save dialog and SaveImageTask all use
        // activityContext.
        activityContext = AdjustImageActivity.this;
        init();
    }

    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
        setUpHeader();
        // Reads the croppedPath and imagePath extras; it must run before addCroppedSticker, which
        // uses croppedImagePath.
        readIntentExtras();
        setUpPhotoAndStickerView();
        addCroppedSticker();
    }


    private void setUpHeader() {
        llHeaderMain.setBackgroundResource(R.drawable.ic_header);
        tvTitle.setText(getString(R.string.adjust));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            croppedImagePath = getIntent().getStringExtra("croppedPath");
            imagePath = getIntent().getStringExtra("imagePath");
        }
    }

    private void addCroppedSticker() {
        // The cropped file is decoded synchronously on the main thread, whereas Glide loads the
        // background asynchronously.
        Drawable drawable = Drawable.createFromPath(croppedImagePath);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    private void setUpPhotoAndStickerView() {
        Glide.with(AdjustImageActivity.this).load(imagePath).into(pvOriginalPic);

        // Each icon pairs a drawable with an event object that the sticker library runs when that
        // icon is touched.
        final BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        final BitmapStickerIcon scaleIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        final BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        final BitmapStickerIcon likeIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, (R.drawable.ic_favorite_white)), 2);
        likeIcon.setIconEvent(new FavoriteIcon());

        // The icons in this list are the ones drawn around a selected sticker: delete, zoom and
        // horizontal flip.
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        // The sticker starts unlocked so it can be moved and resized at once; setConstrained keeps
        // it within the view's bounds while moved.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

    }

    /**
     * The generated view binding calls this for five ids. The two lock icons share one branch
     * because toggleStickerLock picks the direction from the current state.
     */
    @OnClick({R.id.ivLocked, R.id.ivUnLocked, R.id.ivDone, R.id.ivBackgroundImage, R.id.ivBack})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivLocked:
            case R.id.ivUnLocked:
                toggleStickerLock();
                break;
            case R.id.ivDone:
                DialogHelper.showSaveImageDialog(activityContext, getString(R.string.saveBigPhoto), getString(R.string.saved_message, getString(R.string.image)), "adjustLeft", "adjustRight", v -> {
                    // Locks the sticker before saving so the captured view has no border or
                    // icons.
                    if (!stickerView.isLocked()) {
                        toggleStickerLock();
                    }
                    // Saving runs off the main thread; the capture happens in doInBackground,
                    // after the lock above.
                    new SaveImageTask().execute();
                });
                break;
            case R.id.ivBackgroundImage:
                openBackgroundPicker();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void setLockVisibility(int lockVisibility, int unlockVisibility) {
        ivLocked.setVisibility(lockVisibility);
        ivUnLocked.setVisibility(unlockVisibility);
    }

    /**
     * Visibility is chosen from the state before the flip. Going from locked to unlocked shows
     * ivLocked and hides ivUnLocked; going from unlocked to locked shows ivUnLocked. Reading
     * isLocked after setLocked would swap both icons.
     */
    private void toggleStickerLock() {
        if (stickerView.isLocked()) {
            setLockVisibility(View.VISIBLE, View.GONE);
        } else {
            setLockVisibility(View.GONE, View.VISIBLE);
        }
        stickerView.setLocked(!stickerView.isLocked());
    }

    private void openShareScreen(String imagePath) {
        Intent intent = new Intent(AdjustImageActivity.this, ShareImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivitySafely(intent);
    }

    /**
     * An inner class, so it can reach the activity's views and helpers; the lint suppression
     * covers the activity reference it holds while running.
     */
    @SuppressLint("StaticFieldLeak")
    class SaveImageTask extends AsyncTask<String, Integer, String> {
        /**
         * Written by saveBitmap on the background thread and read in onSaveComplete. AsyncTask
         * runs onPostExecute only after doInBackground returns, so the value is set by then.
         */
        File savedFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // execute() is called with no arguments, so params is empty and unused, and the result
            // passed on is always null.
            return saveBitmap(params);
        }


        @Override
        protected void onPostExecute(String result) {
            onSaveComplete(result);
        }


        protected String saveBitmap(String... params) {
            File dir = new File(AppGlobals.photoDirPath);
            // The file name comes from AdCache.createImageFileName with a ".PNG" suffix, placed in
            // AppGlobals.photoDirPath.
            savedFile = new File(dir, AdCache.createImageFileName() + ".PNG");
            // captureView renders stickerView to a bitmap, which saveBitmapToPath writes to
            // savedFile's path.
            AdCache.saveBitmapToPath(AppUtils.captureView(stickerView), savedFile.getPath());
            // The media-scanner broadcast asks the system to index the new file so gallery apps
            // can list it.
            activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
            return null;
        }

        protected void onSaveComplete(String result) {
            // Unbinding nulls pbProgress, so once the views are released the progress bar is left
            // alone and the share screen is not opened.
            if (pbProgress != null) {
                pbProgress.setVisibility(View.GONE);
                openShareScreen(savedFile.getPath());

            }
        }

    }

    private void openBackgroundPicker() {
        Intent intent = new Intent(AdjustImageActivity.this, BackGroundActivity.class);
        // onActivityResult matches the picker's reply against request code 110.
        startActivityForResult(intent, 110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the background unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            if (data != null) {
                String bgScreenName = data.getStringExtra("bgScreenName");
                // "bgScreenName" selects the source, either a bundled background resource or a
                // gallery image path; any other name changes nothing.
                switch (bgScreenName) {
                    case "Background":
                        // Indexes AppGlobals.backgroundResIds with the returned position,
                        // defaulting to 0 when the extra is absent.
                        int colorIndex = data.getIntExtra("position", 0);
                        // The chosen background replaces the picture in pvOriginalPic; the
                        // imagePath field is not updated.
                        Glide.with(AdjustImageActivity.this).load(AppGlobals.backgroundResIds.get(colorIndex)).into(pvOriginalPic);
                        break;
                    case "Gallery":
                        String bgImagePath = data.getStringExtra("imagePath");
                        Glide.with(AdjustImageActivity.this).load(bgImagePath).into(pvOriginalPic);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // adsEnabled becomes false only when ads were enabled and showInterstitial returned true,
        // since !true || !true = false. When ads are disabled, the || short-circuits, so
        // showInterstitial is not called and the flag becomes true.
        AppGlobals.adsEnabled = !AppGlobals.adsEnabled || !AdManager.showInterstitial(activityContext);
        super.onBackPressed();
    }

    /**
     * Repeats the banner and interstitial loading done in init.
     */
    @Override
    public void refreshAds() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
    }
}
