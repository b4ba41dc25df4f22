/*
 * Connects a BackgroundImageAdapter.ViewHolder to its inflated row. The constructor finds the
 * image view and stores it in the holder. unbind later clears that field and the held target, so
 * neither keeps the view alive.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class BackgroundImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackgroundImageAdapter.ViewHolder target;

  @UiThread
  public BackgroundImageAdapter$ViewHolder_ViewBinding(BackgroundImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundImageAdapter.ViewHolder target = this.target;
    // Clearing this.target before the field means a second unbind finds null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
