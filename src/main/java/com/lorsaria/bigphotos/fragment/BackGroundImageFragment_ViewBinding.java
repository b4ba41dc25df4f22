/*
 * Sets and clears the two bound view fields of BackGroundImageFragment by finding them in an
 * inflated view tree. The constructor fills the fields, and unbind sets them to null again.
 */
package com.lorsaria.bigphotos.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

public class BackGroundImageFragment_ViewBinding implements Unbinder {
  private BackGroundImageFragment target;

  @UiThread
  public BackGroundImageFragment_ViewBinding(BackGroundImageFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a CustomRecyclerView. The quoted field name is
    // the one given in that error.
    target.rvBackGround = Utils.findRequiredViewAsType(source, R.id.rvBackGround, "field 'rvBackGround'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackGroundImageFragment target = this.target;
    // Clearing target before the fields makes unbind work only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBackGround = null;
    target.llEmptyViewMain = null;
  }
}
