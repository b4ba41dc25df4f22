/*
 * Binds BackGroundActivity's tabs, pager, progress bar, header, title, back button and ad
 * container from the inflated layout. It sends back-button clicks to itemClick. unbind clears all
 * seven fields and removes the listener, and a second unbind throws.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class BackGroundActivity_ViewBinding implements Unbinder {
  private BackGroundActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View viewIvBack;

  @UiThread
  public BackGroundActivity_ViewBinding(final BackGroundActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type;
    // the string names the field in that message.
    target.tblSetBackground = Utils.findRequiredViewAsType(source, R.id.tblSetBackground, "field 'tblSetBackground'", TabLayout.class);
    target.vpBackGround = Utils.findRequiredViewAsType(source, R.id.vpBackGround, "field 'vpBackGround'", ViewPager.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    // The back button is both stored as a field and wired to itemClick, so it is looked up as a
    // plain View first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores repeated taps that arrive before it re-arms, so
    // onBackPressed is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackGroundActivity target = this.target;
    // Guards against unbinding twice; target is cleared at once, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding the destroyed views.
    target.tblSetBackground = null;
    target.vpBackGround = null;
    target.pbProgress = null;
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlAds = null;

    // Removes the listener so the view no longer references the activity through the anonymous
    // class.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
