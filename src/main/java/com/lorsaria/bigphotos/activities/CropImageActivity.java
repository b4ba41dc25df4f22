package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.view.DrawView;

/**
 * Shows the picked or captured image under a DrawView; the user draws round the part to keep,
 * previews the cut-out and passes it on to AdjustImageActivity.
 */
public class CropImageActivity extends AdConsentActivity implements RefreshListener {

    @BindView(R.id.dvDraw)
    DrawView dvDraw;
    @BindView(R.id.rlHide)
    RelativeLayout rlHide;
    @BindView(R.id.rlImage)
    RelativeLayout rlImage;
    @BindView(R.id.rlClearDrawing)
    RelativeLayout rlClearDrawing;
    @BindView(R.id.ivCroppedImage)
    ImageView ivCroppedImage;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivUndoCrop)
    ImageView ivUndoCrop;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.sbCropSelector)
    SeekBar sbCropSelector;
    @BindView(R.id.ivCrop)
    ImageView ivCrop;
    @BindView(R.id.ivErase)
    ImageView ivErase;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.rlPreview)
    RelativeLayout rlPreview;
    @BindView(R.id.ivPreviewCropped)
    ImageView ivPreviewCropped;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * The path or camera uri from the "imagePath" extra; it is passed on unchanged.
     */
    private String imagePath;
    private Bitmap imageBitmap;

    /**
     * Maps image pixels to DrawView coordinates: the image is fitted and centred in the view.
     */
    private Matrix imageToViewMatrix;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        AdManager.loadBanner(rlAds, activityContext);
        imagePath = getIntent().getStringExtra("imagePath");
        setupStrokeSelector();
        loadImage();
    }

    private void setupStrokeSelector() {
        sbCropSelector.setProgress(AppGlobals.cropStrokeWidthDp);
        sbCropSelector.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // DrawView reads the stroke width in dp from cropStrokeWidthDp on every draw.
                AppGlobals.cropStrokeWidthDp = progress;
                dvDraw.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Glide reads both a file path ("gal") and a content uri ("cam") and applies the EXIF
     * rotation; the image is decoded no larger than the screen.
     */
    private void loadImage() {
        pbProgress.setVisibility(View.VISIBLE);
        Glide.with(activityContext).asBitmap().load(imagePath)
                .apply(RequestOptions.downsampleOf(DownsampleStrategy.CENTER_INSIDE)).into(new SimpleTarget<Bitmap>(
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Posted so that the DrawView has its size.
                dvDraw.post(() -> showImage(resource));
            }
        });
    }

    private void showImage(Bitmap bitmap) {
        imageBitmap = bitmap;
        fitImageToView();
        pbProgress.setVisibility(View.GONE);
        // A banner that loads later changes the view's size.
        dvDraw.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                fitImageToView();
            }
        });
    }

    /**
     * Draws the image as the DrawView sees it, so the magnifier's cachedBitmap and the shown
     * image share the view's coordinates. ivCroppedImage lies exactly under dvDraw.
     */
    private void fitImageToView() {
        imageToViewMatrix = new Matrix();
        imageToViewMatrix.setRectToRect(new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()),
                new RectF(0, 0, dvDraw.getWidth(), dvDraw.getHeight()), Matrix.ScaleToFit.CENTER);
        AppGlobals.cachedBitmap = Bitmap.createBitmap(dvDraw.getWidth(), dvDraw.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(AppGlobals.cachedBitmap).drawBitmap(imageBitmap, imageToViewMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        ivCroppedImage.setImageBitmap(AppGlobals.cachedBitmap);
    }

    /**
     * Cuts the image along the drawn points, closing the outline; pixels outside it are
     * transparent and the result is trimmed to the outline's bounds. Returns null when nothing
     * inside the image has been drawn round.
     */
    private Bitmap cropImage() {
        if (imageBitmap == null || !dvDraw.hasDrawn) {
            return null;
        }
        Path path = new Path();
        for (int i = 0; i < dvDraw.xPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(dvDraw.xPoints.get(i), dvDraw.yPoints.get(i));
            } else {
                path.lineTo(dvDraw.xPoints.get(i), dvDraw.yPoints.get(i));
            }
        }
        path.close();
        Matrix viewToImage = new Matrix();
        imageToViewMatrix.invert(viewToImage);
        path.transform(viewToImage);

        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        Rect cropRect = new Rect();
        pathBounds.roundOut(cropRect);
        // Null for an outline wholly outside the image or with no area inside it.
        if (!cropRect.intersect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight())
                || !new Region().setPath(path, new Region(cropRect))) {
            return null;
        }

        Bitmap croppedBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        canvas.translate(-cropRect.left, -cropRect.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(imageBitmap, 0, 0, paint);
        return croppedBitmap;
    }

    private void showPreview() {
        Bitmap croppedBitmap = cropImage();
        if (croppedBitmap == null) {
            showToast(getString(R.string.draw_to_crop), true);
            return;
        }
        ivPreviewCropped.setImageBitmap(croppedBitmap);
        rlPreview.setVisibility(View.VISIBLE);
    }

    private void clearDrawing() {
        dvDraw.strokePath.reset();
        dvDraw.snapshotPath.reset();
        dvDraw.xPoints.clear();
        dvDraw.yPoints.clear();
        dvDraw.paths.clear();
        dvDraw.resetDrawing(activityContext);
        dvDraw.invalidate();
        rlPreview.setVisibility(View.GONE);
    }

    private void openAdjustScreen() {
        Bitmap croppedBitmap = cropImage();
        if (croppedBitmap == null) {
            showToast(getString(R.string.draw_to_crop), true);
            return;
        }
        Intent intent = new Intent(activityContext, AdjustImageActivity.class);
        intent.putExtra("croppedPath", AdCache.saveCropBitmap(croppedBitmap, activityContext));
        intent.putExtra("imagePath", imagePath);
        startActivityWithTransition(intent, false);
    }

    @OnClick({R.id.ivUndoCrop, R.id.ivNext, R.id.ivCrop, R.id.ivErase, R.id.ivPreview})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivUndoCrop:
                clearDrawing();
                break;
            case R.id.ivNext:
                openAdjustScreen();
                break;
            case R.id.ivCrop:
                showPreview();
                break;
            case R.id.ivErase:
                dvDraw.enableEraseMode();
                dvDraw.invalidate();
                break;
            case R.id.ivPreview:
                if (rlPreview.getVisibility() == View.VISIBLE) {
                    rlPreview.setVisibility(View.GONE);
                } else {
                    showPreview();
                }
                break;
        }
    }

    @Override
    public void refreshAds() {
        AdManager.loadBanner(rlAds, activityContext);
    }
}
