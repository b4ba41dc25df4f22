/*
 * Connects MainActivity's annotated fields and click handlers to the views under a given root. The
 * constructor looks up each required id, casts the view to the field's type and assigns it into
 * the activity. For clickable views it also attaches a debouncing listener that forwards to
 * onViewClicked or itemClick. Each clickable view is kept in a field of its own so unbind can
 * detach its listener later. unbind reverses all of this and may run only once per instance.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

/**
 * The type Main activity view binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The Target.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove each listener; they are set in the constructor and nulled in
   * unbind.
   */
  private View ivEndClickView;
  private View llBigPhotoClickView;
  private View llPhotoFrameClickView;
  private View llHistoryClickView;
  private View llCollageClickView;
  private View ivAppCenterClickView;
  private View ivSettingClickView;

  /**
   * Instantiates a new Main activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // findRequiredView throws when an id is missing from source, and the quoted description names
    // the field and method in that error. castView likewise reports a view of the wrong type.
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    // ivEnd is wired to onViewClicked. Every other clickable view forwards to itemClick with the
    // clicked view, so that method can switch on its id.
    View viewById = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(viewById, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndClickView = viewById;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches the activity once.
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    viewById = Utils.findRequiredView(source, R.id.llBigPhoto, "field 'llBigPhoto' and method 'itemClick'");
    target.llBigPhoto = Utils.castView(viewById, R.id.llBigPhoto, "field 'llBigPhoto'", LinearLayout.class);
    llBigPhotoClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.llPhotoFrame, "field 'llPhotoFrame' and method 'itemClick'");
    target.llPhotoFrame = Utils.castView(viewById, R.id.llPhotoFrame, "field 'llPhotoFrame'", LinearLayout.class);
    llPhotoFrameClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory' and method 'itemClick'");
    target.llHistory = Utils.castView(viewById, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    llHistoryClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.llCollage, "field 'llCollage' and method 'itemClick'");
    target.llCollage = Utils.castView(viewById, R.id.llCollage, "field 'llCollage'", LinearLayout.class);
    llCollageClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'itemClick'");
    target.ivAppCenter = Utils.castView(viewById, R.id.ivAppCenter, "field 'ivAppCenter'", ImageView.class);
    ivAppCenterClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    viewById = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'itemClick'");
    target.ivSetting = Utils.castView(viewById, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingClickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    // rlAds has no click handler, so it is only looked up and cast.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind finds null and throws
    // IllegalStateException.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.tvToolbarTitle = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.llBigPhoto = null;
    target.llPhotoFrame = null;
    target.llHistory = null;
    target.llCollage = null;
    target.ivAppCenter = null;
    target.ivSetting = null;
    target.rlAds = null;

    // Each listener is removed before its stored view is released, so no click can reach the
    // activity after unbinding.
    ivEndClickView.setOnClickListener(null);
    ivEndClickView = null;
    llBigPhotoClickView.setOnClickListener(null);
    llBigPhotoClickView = null;
    llPhotoFrameClickView.setOnClickListener(null);
    llPhotoFrameClickView = null;
    llHistoryClickView.setOnClickListener(null);
    llHistoryClickView = null;
    llCollageClickView.setOnClickListener(null);
    llCollageClickView = null;
    ivAppCenterClickView.setOnClickListener(null);
    ivAppCenterClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
  }
}
