/*
 * Binds the image, card, tick icon and background layout of a saved-image row into the holder, and
 * clears all four on unbind. Each lookup demands that its id is present in the row with the
 * expected view type.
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

public class SavedImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedImageAdapter.ViewHolder target;

  @UiThread
  public SavedImageAdapter$ViewHolder_ViewBinding(SavedImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.cbImageCard = Utils.findRequiredViewAsType(source, R.id.cbImageCard, "field 'cbImageCard'", CardView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.llChangeBg = Utils.findRequiredViewAsType(source, R.id.llChangeBg, "field 'llChangeBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedImageAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes the check above catch every later call.
    this.target = null;

    target.ivImage = null;
    target.cbImageCard = null;
    target.ivSelect = null;
    target.llChangeBg = null;
  }
}
