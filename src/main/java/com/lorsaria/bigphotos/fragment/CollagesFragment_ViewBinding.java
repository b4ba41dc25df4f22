/*
 * Assigns and clears the bound view fields of CollagesFragment using an inflated view tree. The
 * recycler view is looked up under the rvBackGround id and stored in rvCollage.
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

public class CollagesFragment_ViewBinding implements Unbinder {
  private CollagesFragment target;

  @UiThread
  public CollagesFragment_ViewBinding(CollagesFragment target, View source) {
    this.target = target;

    // If the lookup fails, the quoted field name rvCollage appears in the error even though the id
    // is rvBackGround.
    target.rvCollage = Utils.findRequiredViewAsType(source, R.id.rvBackGround, "field 'rvCollage'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollagesFragment target = this.target;
    // Because target is cleared first, unbind can run only once, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollage = null;
    target.llEmptyViewMain = null;
  }
}
