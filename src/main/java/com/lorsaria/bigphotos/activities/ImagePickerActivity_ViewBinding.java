/*
 * Binds ImagePickerActivity's six annotated views from the inflated layout and routes ivBack
 * clicks to itemClick. A missing id throws during the lookups. unbind clears the fields and
 * removes the click listener, and fails if called a second time.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

public class ImagePickerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the double-unbind check relies on that null.
   */
  private ImagePickerActivity target;

  private View viewIvBack;

  @UiThread
  public ImagePickerActivity_ViewBinding(final ImagePickerActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here at bind time. rvGalleryImage must be a
    // CustomRecyclerView.
    target.rvGalleryImage = Utils.findRequiredViewAsType(source, R.id.rvGalleryImage, "field 'rvGalleryImage'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so rapid taps on back reach itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGalleryImage = null;
    target.llEmptyViewMain = null;
    target.tvTitle = null;
    target.ivBack = null;
    // Clearing pbProgress is what makes the null check in the picker's showImages skip a late load
    // result.
    target.pbProgress = null;
    target.rlAds = null;

    // The listener is removed so the back view no longer holds this binding and, through it, the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
