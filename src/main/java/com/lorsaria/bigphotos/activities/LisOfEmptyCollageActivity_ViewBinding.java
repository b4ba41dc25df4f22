/*
 * Binds LisOfEmptyCollageActivity's five views from a source view and wires taps on the back icon
 * to itemClick(View), passing in the clicked view. The constructor stores each required view in
 * the activity's field and keeps the back view for later cleanup. unbind() runs once: it nulls the
 * target and every bound field, then removes the listener.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

public class LisOfEmptyCollageActivity_ViewBinding implements Unbinder {
  private LisOfEmptyCollageActivity target;

  private View ivBackView;

  @UiThread
  public LisOfEmptyCollageActivity_ViewBinding(final LisOfEmptyCollageActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvEmptyPuzzle = Utils.findRequiredViewAsType(source, R.id.rvEmptyPuzzle, "field 'rvEmptyPuzzle'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Fetched uncast first because this view receives both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // Once the constructor returns, all five fields are set or a required lookup has thrown.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LisOfEmptyCollageActivity target = this.target;
    // Calling unbind() a second time throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmptyPuzzle = null;
    target.llEmptyViewMain = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlAds = null;

    // The listener is removed so the back view no longer refers to the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
