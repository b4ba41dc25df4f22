/*
 * Binds the single image view of a sticker row into the holder and clears it on unbind, which
 * succeeds only once.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ViewHolder target;

  @UiThread
  public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivFrameFilter = Utils.findRequiredViewAsType(source, R.id.ivFrameFilter, "field 'ivFrameFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFrameFilter = null;
  }
}
