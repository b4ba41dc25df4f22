/*
 * Connects a CollageAdapter.ViewHolder to its row by finding the SquarePuzzleView and storing it
 * in the holder. unbind clears that field and the target.
 */
package com.lorsaria.bigphotos.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class CollageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollageAdapter.ViewHolder target;

  @UiThread
  public CollageAdapter$ViewHolder_ViewBinding(CollageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.squarePuzzle = Utils.findRequiredViewAsType(source, R.id.squarePuzzle, "field 'squarePuzzle'", SquarePuzzleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageAdapter.ViewHolder target = this.target;
    // Nulling the target before the field makes a repeat unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squarePuzzle = null;
  }
}
