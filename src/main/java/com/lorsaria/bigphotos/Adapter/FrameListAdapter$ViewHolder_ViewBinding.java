/*
 * Puts the card, image, background layout and tick icon of a frame row into the holder's fields,
 * and clears all four on unbind. Each lookup demands that its id exists in the row with the
 * expected view type, so a layout without one of them fails here rather than later.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class FrameListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrameListAdapter.ViewHolder target;

  @UiThread
  public FrameListAdapter$ViewHolder_ViewBinding(FrameListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbImageCard = Utils.findRequiredViewAsType(source, R.id.cbImageCard, "field 'cbImageCard'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.llChangeBg = Utils.findRequiredViewAsType(source, R.id.llChangeBg, "field 'llChangeBg'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameListAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first guarantees that the check above trips on any repeat call.
    this.target = null;

    target.cbImageCard = null;
    target.ivImage = null;
    target.llChangeBg = null;
    target.ivSelect = null;
  }
}
