/*
 * Connects HistoryActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source, assigns it to the activity, and wires ivBack
 * and ivDelete to itemClick through debounced listeners. unbind reverses this and may run only
 * once.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already released.
   */
  private HistoryActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View viewIvBack;

  private View viewIvDelete;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, with the field and method
    // named in the message. A removed or renamed id therefore fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores extra taps that arrive before the previous click is handled,
    // so a double tap reaches itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    target.tblHistory = Utils.findRequiredViewAsType(source, R.id.tblHistory, "field 'tblHistory'", TabLayout.class);
    target.vpHistory = Utils.findRequiredViewAsType(source, R.id.vpHistory, "field 'vpHistory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'itemClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tblHistory = null;
    target.vpHistory = null;
    target.ivDelete = null;
    target.rlAds = null;

    // Removing the listeners stops both views from holding a reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
