/*
 * Connects AdjustImageActivity's bound fields to views under a source view and forwards clicks on
 * five of them to the activity's itemClick. Every lookup is required, so a layout missing any of
 * these ids fails during construction. Clickable views are also kept in private fields so unbind
 * can detach their listeners after it has nulled the activity's fields. unbind may succeed only
 * once.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorsaria.bigphotos.R;
import com.xiaopo.flying.sticker.StickerView;

public class AdjustImageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value here makes a repeated unbind throw.
   */
  private AdjustImageActivity target;
  private View viewIvLocked;
  private View viewIvUnLocked;
  private View viewIvDone;
  private View viewIvBackgroundImage;
  private View viewIvBack;

  @UiThread
  public AdjustImageActivity_ViewBinding(AdjustImageActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers, such as stickerView and pbProgress, are only looked up and
    // cast.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.pvOriginalPic = Utils.findRequiredViewAsType(source, R.id.pvOriginalPic, "field 'pvOriginalPic'", PhotoView.class);
    target.ivCroppedImage = Utils.findRequiredViewAsType(source, R.id.ivCroppedImage, "field 'ivCroppedImage'", ImageView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.llBottomView, "field 'llBottomView'", LinearLayout.class);
    // ivLocked and ivUnLocked both forward to itemClick, where they share the lock-toggle branch.
    view = Utils.findRequiredView(source, R.id.ivLocked, "field 'ivLocked' and method 'itemClick'");
    target.ivLocked = Utils.castView(view, R.id.ivLocked, "field 'ivLocked'", ImageView.class);
    viewIvLocked = view;
    // The debouncing listener filters quick repeated clicks before passing the clicked view to
    // itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUnLocked, "field 'ivUnLocked' and method 'itemClick'");
    target.ivUnLocked = Utils.castView(view, R.id.ivUnLocked, "field 'ivUnLocked'", ImageView.class);
    viewIvUnLocked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // A click on ivDone reaches itemClick through this listener, which opens the save dialog.
    view = Utils.findRequiredView(source, R.id.ivDone, "field 'ivDone' and method 'itemClick'");
    target.ivDone = Utils.castView(view, R.id.ivDone, "field 'ivDone'", ImageView.class);
    viewIvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackgroundImage, "field 'ivBackgroundImage' and method 'itemClick'");
    target.ivBackgroundImage = Utils.castView(view, R.id.ivBackgroundImage, "field 'ivBackgroundImage'", ImageView.class);
    viewIvBackgroundImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // pbProgress is the field that SaveImageTask's completion checks for null; unbind below clears
    // it.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's view references, so code in the activity that
    // runs later sees null.
    target.stickerView = null;
    target.pvOriginalPic = null;
    target.ivCroppedImage = null;
    target.llBottomView = null;
    target.ivLocked = null;
    target.ivUnLocked = null;
    target.ivDone = null;
    target.ivBackgroundImage = null;
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlAds = null;
    target.pbProgress = null;

    // Removing each listener drops its captured reference to the activity, so the view stops
    // forwarding clicks.
    viewIvLocked.setOnClickListener(null);
    viewIvLocked = null;
    viewIvUnLocked.setOnClickListener(null);
    viewIvUnLocked = null;
    viewIvDone.setOnClickListener(null);
    viewIvDone = null;
    viewIvBackgroundImage.setOnClickListener(null);
    viewIvBackgroundImage = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
