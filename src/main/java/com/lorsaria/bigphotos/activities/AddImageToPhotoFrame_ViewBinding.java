/*
 * Wires the views of an AddImageToPhotoFrame layout into the target's fields and sends clicks on
 * twelve of them to the target's single itemClick method. The constructor looks up each id under
 * the given source view and casts it to the field's declared type. For clickable ids it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses this: it nulls
 * every bound field on the target, then detaches each stored listener. The constructor must run
 * before unbind, and unbind may succeed only once.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;
import com.xiaopo.flying.sticker.StickerView;

public class AddImageToPhotoFrame_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private AddImageToPhotoFrame target;
  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener without
   * reading the target's fields, which it has already cleared by then.
   */
  private View viewIvBack;
  private View viewIvSave;
  private View viewIvFrameImageLeft;
  private View viewIvFrameImageRight;
  private View viewIvFilter;
  private View viewIvBriteness;
  private View viewIvText;
  private View viewIvSticker;
  private View viewIvFlip;
  private View viewIvFrames;
  private View viewIvGallery;
  private View viewIvReset;

  /**
   * View lookups and listener setup touch the view hierarchy, which Android requires to be used
   * from the main thread.
   */
  @UiThread
  public AddImageToPhotoFrame_ViewBinding(AddImageToPhotoFrame target, View source) {
    this.target = target;

    View view;
    // The description string names the field for Butterknife's error message; a required view that
    // is missing from source or has the wrong type throws instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // For clickable ids the view is fetched untyped first, so one reference serves the cast field,
    // the stored viewIvBack and the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. doClick passes
    // the clicked view itself, so one itemClick handler serves all twelve buttons and receives the
    // view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'itemClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrameImageLeft, "field 'ivFrameImageLeft' and method 'itemClick'");
    target.ivFrameImageLeft = Utils.castView(view, R.id.ivFrameImageLeft, "field 'ivFrameImageLeft'", ImageView.class);
    viewIvFrameImageLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrameImageRight, "field 'ivFrameImageRight' and method 'itemClick'");
    target.ivFrameImageRight = Utils.castView(view, R.id.ivFrameImageRight, "field 'ivFrameImageRight'", ImageView.class);
    viewIvFrameImageRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // Views bound without a click handler get no private view field, because unbind has no
    // listener to remove from them.
    target.ivFramePreview = Utils.findRequiredViewAsType(source, R.id.ivFramePreview, "field 'ivFramePreview'", ImageView.class);
    target.llFrameParent = Utils.findRequiredViewAsType(source, R.id.llFrameParent, "field 'llFrameParent'", LinearLayout.class);
    target.rvImageFilter = Utils.findRequiredViewAsType(source, R.id.rvImageFilter, "field 'rvImageFilter'", CustomRecyclerView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'itemClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBriteness, "field 'ivBriteness' and method 'itemClick'");
    target.ivBriteness = Utils.castView(view, R.id.ivBriteness, "field 'ivBriteness'", ImageView.class);
    viewIvBriteness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivText, "field 'ivText' and method 'itemClick'");
    target.ivText = Utils.castView(view, R.id.ivText, "field 'ivText'", ImageView.class);
    viewIvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSticker, "field 'ivSticker' and method 'itemClick'");
    target.ivSticker = Utils.castView(view, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
    viewIvSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlip, "field 'ivFlip' and method 'itemClick'");
    target.ivFlip = Utils.castView(view, R.id.ivFlip, "field 'ivFlip'", ImageView.class);
    viewIvFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrames, "field 'ivFrames' and method 'itemClick'");
    target.ivFrames = Utils.castView(view, R.id.ivFrames, "field 'ivFrames'", ImageView.class);
    viewIvFrames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGallery, "field 'ivGallery' and method 'itemClick'");
    target.ivGallery = Utils.castView(view, R.id.ivGallery, "field 'ivGallery'", ImageView.class);
    viewIvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // No change listener is set on either brightness seek bar here; only the field is assigned.
    target.sbLeftBriteness = Utils.findRequiredViewAsType(source, R.id.sbLeftBriteness, "field 'sbLeftBriteness'", SeekBar.class);
    target.sbRightBriteness = Utils.findRequiredViewAsType(source, R.id.sbRightBriteness, "field 'sbRightBriteness'", SeekBar.class);
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rvSticker, "field 'rvSticker'", CustomRecyclerView.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rvFrame, "field 'rvFrame'", CustomRecyclerView.class);
    target.flFrameParent = Utils.findRequiredViewAsType(source, R.id.flFrameParent, "field 'flFrameParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivReset, "field 'ivReset' and method 'itemClick'");
    target.ivReset = Utils.castView(view, R.id.ivReset, "field 'ivReset'", ImageView.class);
    viewIvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImageToPhotoFrame target = this.target;
    // Clearing this.target before the rest of the work is what arms this check: a second call
    // finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so code on the target that
    // reads these fields afterward sees null.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivSave = null;
    target.ivFrameImageLeft = null;
    target.ivFrameImageRight = null;
    target.ivFramePreview = null;
    target.llFrameParent = null;
    target.rvImageFilter = null;
    target.llEmptyViewMain = null;
    target.ivFilter = null;
    target.ivBriteness = null;
    target.ivText = null;
    target.ivSticker = null;
    target.ivFlip = null;
    target.ivFrames = null;
    target.ivGallery = null;
    target.sbLeftBriteness = null;
    target.sbRightBriteness = null;
    target.rvSticker = null;
    target.stickerView = null;
    target.rvFrame = null;
    target.flFrameParent = null;
    target.ivReset = null;
    target.rlAds = null;

    // Each anonymous listener captures target, so removing it means the view no longer keeps the
    // target reachable or forwards clicks to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvFrameImageLeft.setOnClickListener(null);
    viewIvFrameImageLeft = null;
    viewIvFrameImageRight.setOnClickListener(null);
    viewIvFrameImageRight = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewIvBriteness.setOnClickListener(null);
    viewIvBriteness = null;
    viewIvText.setOnClickListener(null);
    viewIvText = null;
    viewIvSticker.setOnClickListener(null);
    viewIvSticker = null;
    viewIvFlip.setOnClickListener(null);
    viewIvFlip = null;
    viewIvFrames.setOnClickListener(null);
    viewIvFrames = null;
    viewIvGallery.setOnClickListener(null);
    viewIvGallery = null;
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
  }
}
