/*
 * Lets the user place two photos into a chosen frame, move, pinch-scale, rotate and turn them,
 * adjust each one with filters or brightness, add text and image stickers, and save the composed
 * frame as a PNG. Touching either photo selects it and sends the gesture through onTouch,
 * startDrag and handleTouchEvent, which keep drag state in shared fields between events. Images
 * come back from a picker activity keyed by request code, and their file paths are kept so filters
 * and brightness always restart from the picked file. Toolbar clicks switch which bottom panel is
 * shown; saving captures the frame layout to a file and opens the share screen.
 */
package com.lorsaria.bigphotos.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorsaria.bigphotos.Adapter.FrameListAdapter;
import com.lorsaria.bigphotos.Adapter.StickerAdapter;
import com.lorsaria.bigphotos.Adapter.ThumbnailsAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.listeners.ValueChangeListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.FavoriteIcon;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for touches, seek bars, list selections, filter thumbnails and ad
 * refresh, so each adapter and dialog calls back into this activity.
 */
public class AddImageToPhotoFrame extends AdConsentActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, RefreshListener, ItemSelectListener, ValueChangeListener, ThumbnailCallback {

    /**
     * Drawable used as the shared preview image for every filter thumbnail; set in onCreate.
     */
    int   thumbnailSourceRes;
    /**
     * Finger spread measured when a second finger lands; pinch scale divides by it, and dragMode
     * only becomes 2 when it exceeds 10 px, so the divisor is above that during a pinch.
     */
    float startDistance =1f;
    @BindView(R.id.ivBack)
    ImageView               ivBack;
    @BindView(R.id.rlAds)
    RelativeLayout          rlAds;
    @BindView(R.id.tvTitle)
    TextView                tvTitle;
    @BindView(R.id.ivFrames)
    ImageView               ivFrames;
    @BindView(R.id.ivReset)
    ImageView               ivReset;
    @BindView(R.id.ivSave)
    ImageView               ivSave;
    @BindView(R.id.rvImageFilter)
    CustomRecyclerView      rvImageFilter;
    @BindView(R.id.rvFrame)
    CustomRecyclerView      rvFrame;
    @BindView(R.id.sbLeftBriteness)
    SeekBar                 sbLeftBriteness;
    @BindView(R.id.sbRightBriteness)
    SeekBar                 sbRightBriteness;
    @BindView(R.id.llFrameParent)
    LinearLayout            llFrameParent;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout            llEmptyViewMain;
    @BindView(R.id.ivFrameImageLeft)
    ImageView               ivFrameImageLeft;
    @BindView(R.id.ivFrameImageRight)
    ImageView               ivFrameImageRight;
    @BindView(R.id.flFrameParent)
    FrameLayout             flFrameParent;
    @BindView(R.id.ivFramePreview)
    ImageView               ivFramePreview;
    @BindView(R.id.stickerView)
    StickerView             stickerView;
    @BindView(R.id.ivGallery)
    ImageView               ivGallery;
    @BindView(R.id.ivFlip)
    ImageView               ivFlip;
    @BindView(R.id.ivText)
    ImageView               ivText;
    @BindView(R.id.ivSticker)
    ImageView               ivSticker;
    @BindView(R.id.ivFilter)
    ImageView               ivFilter;
    @BindView(R.id.rvSticker)
    CustomRecyclerView      rvSticker;
    @BindView(R.id.ivBriteness)
    ImageView               ivBriteness;
    /**
     * Non-null only between a second finger landing and the next up; rotation during a pinch is
     * applied only while it is set.
     */
    float[] pointerCoords = null;
    /**
     * Angle in degrees between the two fingers when the second one landed; each move adds the
     * difference from this angle to the view's rotation.
     */
    float startRotation = 0.000000f;
    float currentRotation = 0.000000f;
    /**
     * 0 means idle, 1 a one-finger drag, 2 a pinch; set in handleTouchEvent and reset when any
     * finger lifts.
     */
    private int     dragMode = 0;
    private int     leftFilterIndex = 0;
    private PointF  downPoint = new PointF();
    private boolean dragged;
    private FrameListAdapter frameListAdapter;
    private StickerAdapter stickerAdapter;
    /**
     * Set by touching an image; while false, filter, brightness, flip and gallery actions go to
     * the right image, even when neither has been touched yet.
     */
    private boolean      leftSelected;
    private boolean      rightSelected;
    private PointF       midPoint = new PointF();
    /**
     * Index into AppGlobals.frameModels for the frame shown when the screen opens.
     */
    private int          position;
    /**
     * Difference between the view's position and the raw touch point at ACTION_DOWN, so the image
     * keeps its grip point under the finger while dragging. Example: view at x=100 and touch at
     * raw 160 give -60; moving the finger to 200 puts the view at 140.
     */
    private float dragOffsetX, dragOffsetY;
    /**
     * Set on up or outside so further move events are ignored until a new ACTION_DOWN.
     */
    private boolean pointerReleased;

    /**
     * Paths of the picked, rotation-corrected files; empty until a pick succeeds, which the filter
     * and brightness handlers check before decoding.
     */
    private String leftImagePath, rightImagePath;

    private int rightFilterIndex = 0;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_add_image_to_photo_frame;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init because the ad loads and Glide calls there use activityContext.
        activityContext = this;
        thumbnailSourceRes = R.drawable.ic_demo_one;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
        // Must run before showFramePreview, which indexes the frame list with the position read
        // here.
        readIntentExtras();
        setUpHeader();
        showFramePreview();
        // The touch listeners make both images draggable; onTouch consumes every event, so their
        // clicks fire only through the tap check in handleTouchEvent.
        ivFrameImageLeft.setOnTouchListener(this);
        ivFrameImageRight.setOnTouchListener(this);
        sbLeftBriteness.setOnSeekBarChangeListener(this);
        sbRightBriteness.setOnSeekBarChangeListener(this);
    }

    /**
     * The position defaults to 0 when the extra is absent. It indexes AppGlobals.frameModels in
     * showFramePreview.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
    }

    private void setUpHeader() {
        tvTitle.setText(getString(R.string.editFrame));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext,
                R.color.white));
        ivSave.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivReset.setVisibility(View.VISIBLE);
    }

    private void showFramePreview() {
        // Loads the frame chosen by position; an index outside AppGlobals.frameModels would throw
        // from get.
        Glide.with(activityContext).
                          load(AppGlobals.frameModels.

                                                          get(position)
                                                          .

                                                          getFrameImage()
                                                  ).

                                                   into(ivFramePreview);
    }

    @OnClick({R.id.ivBack, R.id.ivFlip, R.id.ivFrames, R.id.ivFilter, R.id.ivGallery, R.id
            .ivReset, R.id.ivSave, R.id.ivFrameImageLeft, R
            .id.ivFrameImageRight, R.id.ivText, R.id.ivSticker, R.id.ivBriteness})
    public void itemClick(View view) {
        // Each panel button shows one bottom panel through setPanelVisibility and hides the rest;
        // text and gallery hide them all.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivFrames:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                setupFrameList();
                break;
            case R.id.ivReset:
                // Reset moves both images back to the parent's origin only; scale and rotation set
                // by pinching stay as they are.
                ivFrameImageLeft.setX(0);
                ivFrameImageLeft.setY(0);
                ivFrameImageRight.setX(0);
                ivFrameImageRight.setY(0);
                break;
            case R.id.ivSticker:
                setPanelVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                setupStickerList();
                break;
            case R.id.ivBriteness:
                // The left seek bar is shown only when the left image was last touched; otherwise
                // the right one is shown, including before any selection.
                if (leftSelected)
                    setPanelVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                else
                    setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            case R.id.ivText:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                // The dialog keeps its state in static DialogHelper fields, which this callback
                // reads when the dialog is confirmed.
                DialogHelper.showEditTextDialog(activityContext, v -> {

                    TextSticker textSticker = new TextSticker(AddImageToPhotoFrame.this);
                    // An empty text adds no sticker and leaves the sticker view as it was.
                    if (!TextUtils.isEmpty(DialogHelper.editText.getText().toString())) {
                        stickerView.setVisibility(View.VISIBLE);
                        // Reapplies the icons and unlocks the view, which undoes the lock set by
                        // an earlier save.
                        setupStickerView();
                        textSticker.setText(DialogHelper.editText.getText().toString());
                        textSticker.setTextColor(ContextCompat.getColor(AddImageToPhotoFrame.this, DialogHelper.textColorRes));
                        textSticker.setTextSize(DialogHelper.textSize);
                        AppUtils.applyFont(DialogHelper.fontIndex, textSticker, getAssets());
                        // Called after text, size and font are set so the sticker is sized to the
                        // final text.
                        textSticker.resizeText();
                        stickerView.addSticker(textSticker);
                    }
                });
                break;
            case R.id.ivFlip:
                // Flip turns the selected image upside down by toggling rotation between 0 and
                // 180; any other angle left by a pinch goes to 180, e.g. 45 becomes 180, then 0.
                if (leftSelected) {
                    if (ivFrameImageLeft.getRotation() == 180) {
                        ivFrameImageLeft.setRotation(0);
                    } else {
                        ivFrameImageLeft.setRotation(180);
                    }
                } else {
                    if (ivFrameImageRight.getRotation() == 180) {
                        ivFrameImageRight.setRotation(0);
                    } else {
                        ivFrameImageRight.setRotation(180);
                    }

                }
                break;
            case R.id.ivFilter:
                setPanelVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                loadFilterThumbnails();
                break;
            case R.id.ivGallery:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                // Request code 182 routes the picked image to the left slot and 183 to the right
                // slot in onActivityResult.
                if (leftSelected)
                    pickImage(182);
                else
                    pickImage(183);
                break;
            case R.id.ivFrameImageLeft:
                pickImage(182);
                break;
            case R.id.ivFrameImageRight:
                pickImage(183);
                break;
            case R.id.ivSave:
                DialogHelper.showSaveImageDialog(activityContext, getString(R.string.saveFrame), getString(R.string.saved_message, getString(R.string.frame)),
                        leftImagePath, rightImagePath, v -> {
                            // Stickers are locked before the frame layout is captured; they stay
                            // locked until setupStickerView runs again.
                            stickerView.setLocked(true);
                            File rootPath = new File(AppGlobals.framePhotoDirPath);
                            // The file name comes from AdCache with a PNG extension and is placed
                            // in the frame photo directory.
                            File newFile = new File(rootPath, AdCache.createImageFileName() +
                                    ".PNG");
                            // Captures flFrameParent, so the saved image holds the frame, both
                            // photos and the stickers drawn inside that layout.
                            AdCache.saveBitmapToPath(AppUtils.captureView(AddImageToPhotoFrame.this.flFrameParent), newFile.getPath());
                            // The media scanner broadcast makes the new file visible to gallery
                            // apps before the share screen opens.
                            activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(newFile)));
                            shareImage(newFile.getPath());
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When ads are disabled the interstitial call is skipped and the flag becomes true; when
        // enabled, the flag becomes true only if showInterstitial returns false.
        AppGlobals.adsEnabled = !AppGlobals.adsEnabled || !com.lorsaria.bigphotos.utils.AdManager.showInterstitial(activityContext);
        super.onBackPressed();
    }

    private void pickImage(int requestCode) {
        // The picker returns the chosen path in the imagePath extra, which onActivityResult reads.
        Intent intent = new Intent(AddImageToPhotoFrame.this, ImagePickerActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void handleTouchEvent(View targetView, MotionEvent event) {
        // Masking the action lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match whatever the
        // pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger; view-relative
                // ones would shift with each move.
                dragOffsetX = targetView.getX() - event.getRawX();
                dragOffsetY = targetView.getY() - event.getRawY();
                downPoint.set(event.getRawX(), event.getRawY());
                pointerReleased = false;
                dragMode = 1;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pointerReleased) {
                    // animate with zero duration moves the view at once to the finger position
                    // plus the stored offset.
                    if (dragMode == 1) {
                        dragged = false;
                        targetView.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY).setDuration(0).
                                start();
                    }
                    // The pinch only acts with exactly two fingers down and after
                    // ACTION_POINTER_DOWN has set dragMode to 2.
                    if (dragMode == 2 && event.getPointerCount() == 2) { // Scaling and rotating
                        // view
                        final float distance = getPointerDistance(event);
                        // A spread of 10 px or less is skipped so the scale does not jump while
                        // the fingers almost touch.
                        if (distance > 10f) {
                            // Scale is the ratio of the current spread to the spread at the second
                            // finger's down, times the view's current scale; e.g. a start of 100
                            // px and a spread of 150 px at scale 1 give 1.5.
                            float scale = (distance / startDistance) * targetView.getScaleX();
                            targetView.setScaleX(scale);
                            targetView.setScaleY(scale);
                        }
                        if (pointerCoords != null) {
                            currentRotation = getRotationAngle(event);
                            // Adds the change in finger angle since the second finger landed to
                            // the view's current rotation.
                            float newRotation = targetView.getRotation() + (currentRotation - startRotation);
                            targetView.setRotation(newRotation);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // One finger lifted where it landed is a tap: the image's click opens the picker.
                if (dragMode == 1 && Math.hypot(event.getRawX() - downPoint.x, event.getRawY() - downPoint.y) < ViewConfiguration.get(this).getScaledTouchSlop()) {
                    targetView.performClick();
                }
                dragged = false;
            // No break: ACTION_UP falls through here and on to ACTION_POINTER_UP, so an up also
            // marks the pointer released and clears the pinch state.
            case MotionEvent.ACTION_OUTSIDE:
                pointerReleased = true;
                dragMode = 0;
                pointerCoords = null;
            // Lifting any one finger ends the gesture; dragMode 0 stops the remaining finger from
            // dragging until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                dragMode = 0;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // If the fingers land 10 px apart or closer, dragMode stays at 1 and the view
                // keeps following the first finger.
                startDistance = getPointerDistance(event);

                if (startDistance > 10f) { // If touch distance is greater
                    // than 10px
                    computeMidpoint(midPoint, event);
                    dragMode = 2;
                }
                // Later code only checks whether this array is set; being set enables rotation
                // during moves.
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startRotation = getRotationAngle(event);
                break;

        }
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, in the range -180 to 180; e.g.
     * dx 0 and dy 10 give 90.
     */
    private float getRotationAngle(MotionEvent event) {
        final double deltaX = (event.getX(0) - event.getX(1));
        final double deltaY = (event.getY(0) - event.getY(1));
        final double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * The int cast truncates the distance to whole pixels; e.g. fingers 3 px and 4 px apart on the
     * two axes give 5, and a distance of 1.9 px gives 1.
     */
    private float getPointerDistance(MotionEvent event) {
        final float xDiff = event.getX(0) - event.getX(1);
        final float yDiff = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * Writes the average of the first two pointers into mid; e.g. (0,0) and (100,50) give (50,25).
     */
    private void computeMidpoint(PointF mid, MotionEvent event) {
        final float x = event.getX(0) + event.getX(1);
        final float y = event.getY(0) + event.getY(1);
        mid.set(x / 2, y / 2);
    }

    /**
     * The work is posted to a Handler, so it runs after the current click has finished. The demo
     * drawable in thumbnailSourceRes is scaled to 640x640 and used as the shared preview image for
     * every filter thumbnail.
     */
    private void loadFilterThumbnails() {
        final Context application = getApplication();
        new Handler().post(() -> {

            // The source is decoded from resources on each call and stretched to 640x640 whatever
            // its aspect ratio.
            final Bitmap image = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(application.getResources(), thumbnailSourceRes), 640, 640, false);
            /** A dummy thumbnail image */
            /** Creating Thumbnails */
            ThumbnailsManager.clearThumbs();
            // The thumbs are cleared first so reopening the filter panel does not add the pack a
            // second time to the earlier list.
            for (Filter filter : FilterPack.getFilterPack(getApplicationContext())) {
                final ThumbnailItem thumb = new ThumbnailItem();
                thumb.image = image;
                thumb.filter = filter;
                ThumbnailsManager.addThumb(thumb);
            }
            /** Mapping thumbnails to RecyclerView */
            final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(application);
            // processThumbs produces the filtered previews; the adapter reports clicks back
            // through onThumbnailClick.
            final ThumbnailsAdapter thumbnailsAdapter = new ThumbnailsAdapter(thumbs, this);
            rvImageFilter.setAdapter(thumbnailsAdapter);
            thumbnailsAdapter.notifyDataSetChanged();
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Selecting the image and hiding all panels happen on every touch event, before the event
        // drives the drag.
        switch (view.getId()) {
            case R.id.ivFrameImageLeft:
                leftSelected = true;
                rightSelected = false;
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                startDrag(view, motionEvent);
                break;
            case R.id.ivFrameImageRight:
                leftSelected = false;
                rightSelected = true;
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                startDrag(view, motionEvent);
                break;
        }
        // Returning true consumes the event so later moves and ups are delivered to this listener.
        return true;
    }

    private void startDrag(View view, MotionEvent event) {
        // The touched image is brought to the front so it draws over the other one while it is
        // moved.
        view.bringToFront();
        handleTouchEvent(view, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return no Intent; nothing changes then.
        if (data == null)
            return;
        if (requestCode == 182 && resultCode == Activity.RESULT_OK) {
            // The rotation-corrected path is stored so filters and brightness can re-decode from
            // it later.
            leftImagePath = AppUtils.rotateImageFile(activityContext, data.getStringExtra("imagePath"));
            Glide.with(activityContext).load(leftImagePath).into(ivFrameImageLeft);
        } else if (requestCode == 183 && resultCode == Activity.RESULT_OK) {
            rightImagePath = AppUtils.rotateImageFile(activityContext, data.getStringExtra("imagePath"));
            Glide.with(activityContext).load(rightImagePath).into(ivFrameImageRight);
        }
    }

    @Override
    public void onItemSelected(int position, String type) {
        // Updates the frame only while the frame list is showing; position indexes
        // AppGlobals.frameModels.
        if (rvFrame.getVisibility() == View.VISIBLE)
            Glide.with(activityContext).load(AppGlobals.frameModels.get(position).getFrameImage()).into(ivFramePreview);
    }

    @Override
    public void onItemLongPressed(int position) {

    }

    @Override
    public void onThumbnailClick(Filter filter) {
        if (leftSelected) {
            if (!TextUtils.isEmpty(leftImagePath)) {
                // Decodes the picked file afresh and stretches it to 640x640, so each filter
                // replaces earlier filters or brightness rather than stacking on them.
                final Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(leftImagePath), 640, 640, false);
                ivFrameImageLeft.setImageBitmap(filter.processFilter(myBitmap));
            } else {
                showToast(getString(R.string.image_selection), true);
            }
        } else {
            if (!TextUtils.isEmpty(rightImagePath)) {
                final Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(rightImagePath), 640, 640, false);
                ivFrameImageRight.setImageBitmap(filter.processFilter(myBitmap));
            } else {
                showToast(getString(R.string.image_selection), true);
            }
        }
    }

    /**
     * Expects the selected image's path to be set; applyBrightness checks it before calling.
     */
    private void applyFilter(int progress) {
        if (leftSelected) {
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(progress));
            // Starts from the file each time, so brightness replaces any filter chosen from the
            // thumbnails.
            final Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(leftImagePath), 640, 640, false);
            ivFrameImageLeft.setImageBitmap(myFilter.processFilter(myBitmap));
        } else {
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(progress));
            final Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(rightImagePath), 640, 640, false);
            ivFrameImageRight.setImageBitmap(myFilter.processFilter(myBitmap));
        }
    }

    private void setupStickerList() {
        // The sticker adapter uses the same AppGlobals.stickerResIds list that onStickerSelected
        // indexes.
        stickerAdapter = new StickerAdapter(AppGlobals.stickerResIds, activityContext, this);
        rvSticker.setEmptyView(llEmptyViewMain);
        rvSticker.setEmptyTitle(getString(R.string.sicker_not_found), false);
        rvSticker.setAdapter(stickerAdapter);
    }

    private void setupFrameList() {
        frameListAdapter = new FrameListAdapter(AppGlobals.frameModels, activityContext, this);
        rvFrame.setEmptyView(llEmptyViewMain);
        rvFrame.setEmptyTitle(getString(R.string.empty_frame), false);
        rvFrame.setAdapter(frameListAdapter);
    }

    /**
     * The argument order differs from the order the views are set in; the fifth argument controls
     * the right brightness bar.
     */
    private void setPanelVisibility(int rvImageFilterVisibility, int sbLeftBritenessVisibility, int rvStickerVisibility,
                                    int rvFrameVisibility, int sbRightBritenessVisibility) {
        rvImageFilter.setVisibility(rvImageFilterVisibility);
        sbLeftBriteness.setVisibility(sbLeftBritenessVisibility);
        sbRightBriteness.setVisibility(sbRightBritenessVisibility);
        rvSticker.setVisibility(rvStickerVisibility);
        rvFrame.setVisibility(rvFrameVisibility);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Brightness is applied only when the thumb is released, not while it is dragged; both
        // bars call the same method, which picks the image by leftSelected rather than by bar.
        switch (seekBar.getId()) {
            case R.id.sbLeftBriteness:
                applyBrightness(seekBar.getProgress());
                break;
            case R.id.sbRightBriteness:
                applyBrightness(seekBar.getProgress());
                break;
        }
    }

    private void applyBrightness(int progress) {
        if (leftSelected) {
            if (!TextUtils.isEmpty(leftImagePath)) {
                applyFilter(progress);
            } else {
                showToast(getString(R.string.image_selection), true);
            }
        } else {
            if (!TextUtils.isEmpty(rightImagePath)) {
                applyFilter(progress);
            } else {
                showToast(getString(R.string.image_selection), true);
            }
        }
    }

    private void addDrawableSticker(int id) {
        // The sticker is added with StickerView's default placement.
        final Drawable drawable = getResources().getDrawable(id);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onStickerSelected(int position) {
        // The view is made visible and reconfigured before each sticker is added.
        stickerView.setVisibility(View.VISIBLE);
        setupStickerView();
        // The position indexes AppGlobals.stickerResIds, the same list given to the sticker
        // adapter.
        addDrawableSticker(AppGlobals.stickerResIds.get(position));
    }

    private void setupStickerView() {
        final BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        final BitmapStickerIcon scaleIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        final BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());


        final BitmapStickerIcon heartIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, com.lorsaria.bigphotos.R.drawable
                .ic_favorite_white),
                2);
        heartIcon.setIconEvent(new FavoriteIcon());

        // Only the delete, scale and flip icons are attached to stickers.
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));

        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Unlocked so stickers can be moved and edited; setConstrained(true) keeps dragged
        // stickers inside the view's bounds.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    private void shareImage(String imagePath) {
        final Intent intent = new Intent(this, ShareImageActivity.class);
        // The saved file's path goes to the share screen in the imagePath extra.
        intent.putExtra("imagePath", imagePath);
        startActivityWithTransition(intent, false);
    }

    @Override
    public void refreshAds() {
        // Same two ad loads as init; getConsentCallback hands this activity to the base class as
        // its RefreshListener.
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
    }

    static {
        // Runs once when the class loads, before any filter is used, because the photo filter
        // processors rely on this native library.
        System.loadLibrary("NativeImageProcessor");
    }

}
