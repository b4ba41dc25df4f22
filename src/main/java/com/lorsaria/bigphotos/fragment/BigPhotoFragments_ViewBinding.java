/*
 * Finds the list view and the empty view of BigPhotoFragments in an inflated tree and stores them,
 * then lets them go on unbind. The recycler view is found under the rvBackGround id but stored in
 * rvPhotos.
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

public class BigPhotoFragments_ViewBinding implements Unbinder {
  private BigPhotoFragments target;

  @UiThread
  public BigPhotoFragments_ViewBinding(BigPhotoFragments target, View source) {
    this.target = target;

    // The layout id and the field name differ here. The quoted text names the field, so a failed
    // lookup reports rvPhotos.
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvBackGround, "field 'rvPhotos'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPhotoFragments target = this.target;
    // unbind works only once: target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.llEmptyViewMain = null;
  }
}
