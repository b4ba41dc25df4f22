/*
 * Fills ShareImageActivity's five view fields by id and sends clicks on the share and home icons
 * to itemClick. unbind clears the fields and removes those two listeners. The constructor needs
 * the inflated layout, and unbind may run only once.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  /**
   * shareView and homeView keep the clicked views so unbind can detach their listeners.
   */
  private View shareView;

  private View homeView;

  @UiThread
  public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
    this.target = target;

    target.ivShareDisplay = Utils.findRequiredViewAsType(source, R.id.ivShareDisplay, "field 'ivShareDisplay'", ImageView.class);
    View view;
    // The view is found once, cast to ImageView for the field, then given a debouncing listener,
    // so rapid repeat taps call itemClick once.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'itemClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'itemClick'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageActivity target = this.target;
    // A second call throws, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareDisplay = null;
    target.ivShare = null;
    target.ivHome = null;
    target.tvTitle = null;
    target.rlAds = null;

    // Detaching the listeners stops later taps from reaching itemClick on an unbound activity.
    shareView.setOnClickListener(null);
    shareView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
