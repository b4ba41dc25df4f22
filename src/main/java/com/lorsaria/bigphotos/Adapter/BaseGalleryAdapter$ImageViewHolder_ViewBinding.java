/*
 * Connects a BaseGalleryAdapter.ImageViewHolder to its row by finding the image, its card and the
 * selection marker and storing each in the holder. unbind then drops all three and the target.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class BaseGalleryAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private BaseGalleryAdapter.ImageViewHolder target;

  @UiThread
  public BaseGalleryAdapter$ImageViewHolder_ViewBinding(BaseGalleryAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or holds another view type, so the item layout
    // must define all three views with matching types.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.cbImageCard = Utils.findRequiredViewAsType(source, R.id.cbImageCard, "field 'cbImageCard'", CardView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGalleryAdapter.ImageViewHolder target = this.target;
    // Because the target is nulled first, calling unbind twice throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.cbImageCard = null;
    target.ivSelect = null;
  }
}
