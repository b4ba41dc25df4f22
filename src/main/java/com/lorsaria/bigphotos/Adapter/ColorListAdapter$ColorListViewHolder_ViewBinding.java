/*
 * Connects a ColorListAdapter.ColorListViewHolder to its row by finding the color circle and the
 * selection mark and storing them in the holder. unbind drops both and the target.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class ColorListAdapter$ColorListViewHolder_ViewBinding implements Unbinder {
  private ColorListAdapter.ColorListViewHolder target;

  @UiThread
  public ColorListAdapter$ColorListViewHolder_ViewBinding(ColorListAdapter.ColorListViewHolder target,
      View source) {
    this.target = target;

    target.ivColors = Utils.findRequiredViewAsType(source, R.id.ivColors, "field 'ivColors'", ImageView.class);
    // Both lookups throw if the row layout lacks the id or has a different view type.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorListAdapter.ColorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call throws.
    this.target = null;

    target.ivColors = null;
    target.ivSelected = null;
  }
}
