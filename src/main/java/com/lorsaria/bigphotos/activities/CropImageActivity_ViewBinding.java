/*
 * Connects a CropImageActivity to the views in its inflated layout and later disconnects it. The
 * constructor looks up each required view by id in source, casts it to the declared widget type
 * and stores it in the matching field of the activity. Five image buttons also get a click
 * listener that forwards to the activity's itemClick. unbind may be called once; afterwards the
 * activity's view fields are null and the buttons no longer call back.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.DrawView;

public class CropImageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private CropImageActivity target;

    /**
     * The button views are kept here as well as in the activity. unbind nulls the activity's
     * fields and target before it detaches the listeners, so it still needs these references to
     * reach the buttons.
     */
    private View ivUndoCropView;

    private View ivNextView;

    private View ivCropView;

    private View ivEraseView;

    private View ivPreviewView;

    @UiThread
    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        View view;
        target.dvDraw = Utils.findRequiredViewAsType(source, R.id.dvDraw, "field 'dvDraw'", DrawView.class);
        target.rlHide = Utils.findRequiredViewAsType(source, R.id.rlHide, "field 'rlHide'", RelativeLayout.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
        target.rlClearDrawing = Utils.findRequiredViewAsType(source, R.id.rlClearDrawing, "field 'rlClearDrawing'", RelativeLayout.class);
        target.ivCroppedImage = Utils.findRequiredViewAsType(source, R.id.ivCroppedImage, "field 'ivCroppedImage'", ImageView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        // Clickable views are first found as a plain View. That lets the same object be cast into
        // the activity field and also given a listener; the quoted text names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.ivUndoCrop, "field 'ivUndoCrop' and method 'itemClick'");
        target.ivUndoCrop = Utils.castView(view, R.id.ivUndoCrop, "field 'ivUndoCrop'", ImageView.class);
        ivUndoCropView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a fast double tap calls itemClick once. All five buttons share
        // itemClick, which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'itemClick'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });
        target.sbCropSelector = Utils.findRequiredViewAsType(source, R.id.sbCropSelector, "field 'sbCropSelector'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.ivCrop, "field 'ivCrop' and method 'itemClick'");
        target.ivCrop = Utils.castView(view, R.id.ivCrop, "field 'ivCrop'", ImageView.class);
        ivCropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivErase, "field 'ivErase' and method 'itemClick'");
        target.ivErase = Utils.castView(view, R.id.ivErase, "field 'ivErase'", ImageView.class);
        ivEraseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPreview, "field 'ivPreview' and method 'itemClick'");
        target.ivPreview = Utils.castView(view, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
        ivPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.itemClick(clickedView);
            }
        });
        target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rlPreview, "field 'rlPreview'", RelativeLayout.class);
        target.ivPreviewCropped = Utils.findRequiredViewAsType(source, R.id.ivPreviewCropped, "field 'ivPreviewCropped'", ImageView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second call throw instead
        // of clearing twice.
        CropImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity be collected even if this binder outlives it.
        // Activity code that reads these fields after unbind gets null.
        target.dvDraw = null;
        target.rlHide = null;
        target.rlImage = null;
        target.rlClearDrawing = null;
        target.ivCroppedImage = null;
        target.rlBottom = null;
        target.ivUndoCrop = null;
        target.ivNext = null;
        target.sbCropSelector = null;
        target.ivCrop = null;
        target.ivErase = null;
        target.ivPreview = null;
        target.rlPreview = null;
        target.ivPreviewCropped = null;
        target.pbProgress = null;
        target.llTop = null;
        target.rlAds = null;

        // Removing each listener drops the anonymous class's captured reference to the activity.
        ivUndoCropView.setOnClickListener(null);
        ivUndoCropView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        ivCropView.setOnClickListener(null);
        ivCropView = null;
        ivEraseView.setOnClickListener(null);
        ivEraseView = null;
        ivPreviewView.setOnClickListener(null);
        ivPreviewView = null;
    }
}
