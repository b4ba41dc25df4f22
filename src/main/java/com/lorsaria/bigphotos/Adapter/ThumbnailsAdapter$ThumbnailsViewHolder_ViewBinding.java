/*
 * Binds the thumbnail image, filter-name text and tick icon of a filter row into the holder, and
 * clears all three on unbind. Each lookup demands that its id exists in the row with the expected
 * view type.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class ThumbnailsAdapter$ThumbnailsViewHolder_ViewBinding implements Unbinder {
  private ThumbnailsAdapter.ThumbnailsViewHolder target;

  @UiThread
  public ThumbnailsAdapter$ThumbnailsViewHolder_ViewBinding(ThumbnailsAdapter.ThumbnailsViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'tvFilterName'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailsAdapter.ThumbnailsViewHolder target = this.target;
    // Reached on a repeat unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets the check above catch every later call.
    this.target = null;

    target.thumbnail = null;
    target.tvFilterName = null;
    target.ivSelected = null;
  }
}
