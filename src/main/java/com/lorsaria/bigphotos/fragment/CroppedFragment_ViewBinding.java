/*
 * Fills and clears the bound views of CroppedFragment from an inflated view tree. The recycler
 * view is found under the rvBackGround id and stored in rvCropped.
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

public class CroppedFragment_ViewBinding implements Unbinder {
  private CroppedFragment target;

  @UiThread
  public CroppedFragment_ViewBinding(CroppedFragment target, View source) {
    this.target = target;

    // The id and the field name differ. A failed lookup reports the field rvCropped in its error
    // text.
    target.rvCropped = Utils.findRequiredViewAsType(source, R.id.rvBackGround, "field 'rvCropped'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CroppedFragment target = this.target;
    // Clearing target before the fields makes unbind run only once, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCropped = null;
    target.llEmptyViewMain = null;
  }
}
