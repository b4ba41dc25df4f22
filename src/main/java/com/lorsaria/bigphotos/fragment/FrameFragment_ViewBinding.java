/*
 * Looks up and stores the bound views of FrameFragment from an inflated tree, and clears them
 * again. The list is found under the rvBackGround id but kept in rvFrame.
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

public class FrameFragment_ViewBinding implements Unbinder {
  private FrameFragment target;

  @UiThread
  public FrameFragment_ViewBinding(FrameFragment target, View source) {
    this.target = target;

    // The quoted name rvFrame, not the id, appears in the error if this lookup fails.
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rvBackGround, "field 'rvFrame'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameFragment target = this.target;
    // target is cleared first, so unbind works once and throws if it is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFrame = null;
    target.llEmptyViewMain = null;
  }
}
