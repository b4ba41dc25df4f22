/*
 * Fills the text and layout fields of a font-row holder from its inflated row, and empties them
 * again on unbind. Each lookup demands that the id exists in the row and that the view has the
 * expected type.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class FontTypeListAdapter$FontTypeListViewHolder_ViewBinding implements Unbinder {
  private FontTypeListAdapter.FontTypeListViewHolder target;

  @UiThread
  public FontTypeListAdapter$FontTypeListViewHolder_ViewBinding(
      FontTypeListAdapter.FontTypeListViewHolder target, View source) {
    this.target = target;

    target.tvFontType = Utils.findRequiredViewAsType(source, R.id.tvFontType, "field 'tvFontType'", TextView.class);
    target.llFontType = Utils.findRequiredViewAsType(source, R.id.llFontType, "field 'llFontType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontTypeListAdapter.FontTypeListViewHolder target = this.target;
    // A second unbind lands here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvFontType = null;
    target.llFontType = null;
  }
}
