/*
 * Binds BigPhotoActivity's grid, empty view, camera and back buttons, title, progress bar and ad
 * container from the inflated layout. Both buttons are wired to the single itemClick method, which
 * switches on the clicked view's id. unbind clears the seven fields and both listeners, and it may
 * be called only once.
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

public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  /**
   * The camera and back views are kept separately so unbind can detach each listener.
   */
  private View viewIvCamera;

  private View viewIvBack;

  @UiThread
  public BigPhotoActivity_ViewBinding(final BigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.rvGalleryImage = Utils.findRequiredViewAsType(source, R.id.rvGalleryImage, "field 'rvGalleryImage'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    // The camera button is looked up as a plain View because it is both a field and a click
    // target, then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'itemClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, because itemClick tells the two buttons apart by view
        // id.
        target.itemClick(v);
      }
    });
    // The back button is wired the same way, to the same itemClick method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each button gets its own debouncing listener, which drops rapid repeat taps so the camera or
    // back action does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPhotoActivity target = this.target;
    // Throws on a second unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views of a torn-down
    // layout.
    target.rvGalleryImage = null;
    target.llEmptyViewMain = null;
    target.ivCamera = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.pbProgress = null;
    target.rlAds = null;

    // Removes both listeners so neither view keeps the activity reachable through its anonymous
    // listener.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
