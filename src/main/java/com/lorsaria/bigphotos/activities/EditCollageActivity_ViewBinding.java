/*
 * Connects an EditCollageActivity to the views in its layout and later disconnects it. The
 * constructor finds each required view by id in source and casts it into the activity's field. The
 * Save button and the six tool rows also get a click listener that forwards to itemClick, while
 * ivBack is only bound here. unbind may run once; it sets the activity's fields to null and
 * removes these listeners.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.view.DegreeSeekBar;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class EditCollageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private EditCollageActivity target;

  /**
   * The binder keeps its own references to the clickable views. unbind clears the activity fields
   * and target before it removes their listeners.
   */
  private View ivSaveView;

  private View llReplaceView;

  private View llRotateView;

  private View llMirrorView;

  private View llFlipView;

  private View llBorderView;

  private View llCornerView;

  @UiThread
  public EditCollageActivity_ViewBinding(final EditCollageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'itemClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a double tap on Save opens one dialog. Every listener routes to the one
    // itemClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    // Bound without a listener here; the activity attaches its own back handler.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.squarePuzzle = Utils.findRequiredViewAsType(source, R.id.squarePuzzle, "field 'squarePuzzle'", SquarePuzzleView.class);
    // Typed as the app's DegreeSeekBar so the activity can call its degree methods directly.
    target.dsbSeekBar = Utils.findRequiredViewAsType(source, R.id.dsbSeekBar, "field 'dsbSeekBar'", DegreeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.llReplace, "field 'llReplace' and method 'itemClick'");
    target.llReplace = Utils.castView(view, R.id.llReplace, "field 'llReplace'", LinearLayout.class);
    llReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRotate, "field 'llRotate' and method 'itemClick'");
    target.llRotate = Utils.castView(view, R.id.llRotate, "field 'llRotate'", LinearLayout.class);
    llRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMirror, "field 'llMirror' and method 'itemClick'");
    target.llMirror = Utils.castView(view, R.id.llMirror, "field 'llMirror'", LinearLayout.class);
    llMirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFlip, "field 'llFlip' and method 'itemClick'");
    target.llFlip = Utils.castView(view, R.id.llFlip, "field 'llFlip'", LinearLayout.class);
    llFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBorder, "field 'llBorder' and method 'itemClick'");
    target.llBorder = Utils.castView(view, R.id.llBorder, "field 'llBorder'", LinearLayout.class);
    llBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCorner, "field 'llCorner' and method 'itemClick'");
    target.llCorner = Utils.castView(view, R.id.llCorner, "field 'llCorner'", LinearLayout.class);
    llCornerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCollageActivity target = this.target;
    // Reading target into a local and clearing the field first makes any repeat call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields read null.
    target.tvTitle = null;
    target.ivSave = null;
    target.ivBack = null;
    target.squarePuzzle = null;
    target.dsbSeekBar = null;
    target.llReplace = null;
    target.llRotate = null;
    target.llMirror = null;
    target.llFlip = null;
    target.llBorder = null;
    target.llCorner = null;
    target.rlAds = null;

    // Detaching each listener drops the anonymous class's captured activity reference.
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llReplaceView.setOnClickListener(null);
    llReplaceView = null;
    llRotateView.setOnClickListener(null);
    llRotateView = null;
    llMirrorView.setOnClickListener(null);
    llMirrorView = null;
    llFlipView.setOnClickListener(null);
    llFlipView = null;
    llBorderView.setOnClickListener(null);
    llBorderView = null;
    llCornerView.setOnClickListener(null);
    llCornerView = null;
  }
}
