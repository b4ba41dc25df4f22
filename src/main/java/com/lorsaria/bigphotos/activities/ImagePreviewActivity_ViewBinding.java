/*
 * Binds ImagePreviewActivity's five annotated views and routes ivBack clicks to its no-argument
 * itemClick. Required lookups throw if an id is missing from the layout. unbind clears the fields
 * and the listener, and throws if called twice.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is the marker the double-unbind check reads.
   */
  private ImagePreviewActivity target;

  private View viewIvBack;

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    // The error message names both the field and the click method, since ivBack serves both.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // itemClick takes no argument, so the clicked view is not passed on.
        target.itemClick();
      }
    });
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // Stops a second unbind from running against views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llHeaderMain = null;
    target.ivBack = null;
    target.vpPreview = null;
    target.rlAds = null;

    // The listener is removed so the back view no longer refers to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
