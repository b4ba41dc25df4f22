/*
 * Binds FrameListActivity's views in Butter Knife style. The constructor finds each required view
 * by id under source, casts it and assigns it to the activity's field. It also wires ivBack and
 * ivNext to itemClick through debouncing listeners and keeps references to both views. unbind
 * nulls the fields, detaches both listeners, and throws if called again.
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
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

public class FrameListActivity_ViewBinding implements Unbinder {
    private FrameListActivity target;
    /**
     * Held so unbind can detach the listeners after the activity's fields are nulled.
     */
    private View viewIvBack;
    private View viewIvNext;

    /**
     * A missing or wrongly typed view throws, with the description string naming the field.
     */
    @UiThread
    public FrameListActivity_ViewBinding(final FrameListActivity frameListActivity, View source) {
        this.target = frameListActivity;
        frameListActivity.ivFramePreview = Utils.findRequiredViewAsType(source, R.id.ivFramePreview, "field 'ivFramePreview'", ImageView.class);
        frameListActivity.rvFrame = Utils.findRequiredViewAsType(source, R.id.rvFrame, "field 'rvFrame'", CustomRecyclerView.class);
        frameListActivity.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        View ivBackView = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'itemClick'");
        frameListActivity.ivBack = Utils.castView(ivBackView, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.viewIvBack = ivBackView;
        // Both buttons share itemClick, which tells them apart by view id.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                frameListActivity.itemClick(view);
            }
        });
        frameListActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View ivNextView = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'itemClick'");
        frameListActivity.ivNext = Utils.castView(ivNextView, R.id.ivNext, "field 'ivNext'", ImageView.class);
        this.viewIvNext = ivNextView;
        ivNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                frameListActivity.itemClick(view);
            }
        });
        frameListActivity.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrameListActivity frameListActivity = this.target;
        if (frameListActivity != null) {
            // Nulling target first makes a second unbind reach the exception.
            this.target = null;
            frameListActivity.ivFramePreview = null;
            frameListActivity.rvFrame = null;
            frameListActivity.llEmptyViewMain = null;
            frameListActivity.ivBack = null;
            frameListActivity.tvTitle = null;
            frameListActivity.ivNext = null;
            frameListActivity.rlAds = null;
            // Detaching the listeners stops clicks from calling itemClick on an unbound activity.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewIvNext.setOnClickListener(null);
            this.viewIvNext = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
