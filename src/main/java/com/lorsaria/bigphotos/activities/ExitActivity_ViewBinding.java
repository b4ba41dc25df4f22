/*
 * Binds ExitActivity's views in Butter Knife style. The constructor finds each view by id under
 * source, casts it to the field's type and stores it on the activity. For the seven views handled
 * by onViewClicked, it also keeps its own reference and installs a DebouncingOnClickListener that
 * forwards the click. unbind reverses this by nulling the activity's fields and removing those
 * listeners, and a second unbind throws because target is already null.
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

public class ExitActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; cleared first in unbind so that repeat calls are detected.
     */
    private ExitActivity target;
    /**
     * Kept only so unbind can remove the click listeners it installed, since the activity's own
     * fields are nulled.
     */
    private View viewBtnYes;
    private View viewBtnNo;
    private View viewRlPolicy;
    private View viewLlAds4;
    private View viewLlAds1;
    private View viewLlAds3;
    private View viewLlAds2;

    /**
     * Must run on the UI thread. Each lookup is required, so a view missing from the layout
     * throws, naming the field and method from the given description string.
     */
    @UiThread
    public ExitActivity_ViewBinding(final ExitActivity exitActivity, View source) {
        this.target = exitActivity;
        // Clickable views take two steps: findRequiredView gets the plain View for the listener,
        // then castView checks its type for the field.
        View btnYesView = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        exitActivity.btnYes = Utils.castView(btnYesView, R.id.btnYes, "field 'btnYes'", TextView.class);
        this.viewBtnYes = btnYesView;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which passes
        // the tapped view so onViewClicked can switch on its id.
        btnYesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        View btnNoView = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        exitActivity.btnNo = Utils.castView(btnNoView, R.id.btnNo, "field 'btnNo'", TextView.class);
        this.viewBtnNo = btnNoView;
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        // Views with no click handler are found and type-checked in one findRequiredViewAsType
        // call.
        exitActivity.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        exitActivity.rlExitActivityRoot = Utils.findRequiredViewAsType(source, R.id.rlExitActivityRoot, "field 'rlExitActivityRoot'", RelativeLayout.class);
        View rlPolicyView = Utils.findRequiredView(source, R.id.rlPolicy, "field 'rlPolicy' and method 'onViewClicked'");
        exitActivity.rlPolicy = Utils.castView(rlPolicyView, R.id.rlPolicy, "field 'rlPolicy'", RelativeLayout.class);
        this.viewRlPolicy = rlPolicyView;
        rlPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        exitActivity.ivAds1 = Utils.findRequiredViewAsType(source, R.id.ivAds1, "field 'ivAds1'", ImageView.class);
        exitActivity.tvAds1 = Utils.findRequiredViewAsType(source, R.id.tvAds1, "field 'tvAds1'", TextView.class);
        View llAds1View = Utils.findRequiredView(source, R.id.llAds1, "field 'llAds1' and method 'onViewClicked'");
        exitActivity.llAds1 = Utils.castView(llAds1View, R.id.llAds1, "field 'llAds1'", LinearLayout.class);
        this.viewLlAds1 = llAds1View;
        llAds1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        exitActivity.ivAds2 = Utils.findRequiredViewAsType(source, R.id.ivAds2, "field 'ivAds2'", ImageView.class);
        exitActivity.tvAds2 = Utils.findRequiredViewAsType(source, R.id.tvAds2, "field 'tvAds2'", TextView.class);
        View llAds2View = Utils.findRequiredView(source, R.id.llAds2, "field 'llAds2' and method 'onViewClicked'");
        exitActivity.llAds2 = Utils.castView(llAds2View, R.id.llAds2, "field 'llAds2'", LinearLayout.class);
        this.viewLlAds2 = llAds2View;
        llAds2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        exitActivity.llHorizontal1 = Utils.findRequiredViewAsType(source, R.id.llHorizontal1, "field 'llHorizontal1'", LinearLayout.class);
        exitActivity.ivAds3 = Utils.findRequiredViewAsType(source, R.id.ivAds3, "field 'ivAds3'", ImageView.class);
        exitActivity.tvAds3 = Utils.findRequiredViewAsType(source, R.id.tvAds3, "field 'tvAds3'", TextView.class);
        View llAds3View = Utils.findRequiredView(source, R.id.llAds3, "field 'llAds3' and method 'onViewClicked'");
        exitActivity.llAds3 = Utils.castView(llAds3View, R.id.llAds3, "field 'llAds3'", LinearLayout.class);
        this.viewLlAds3 = llAds3View;
        llAds3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        exitActivity.ivAds4 = Utils.findRequiredViewAsType(source, R.id.ivAds4, "field 'ivAds4'", ImageView.class);
        exitActivity.tvAds4 = Utils.findRequiredViewAsType(source, R.id.tvAds4, "field 'tvAds4'", TextView.class);
        View llAds4View = Utils.findRequiredView(source, R.id.llAds4, "field 'llAds4' and method 'onViewClicked'");
        exitActivity.llAds4 = Utils.castView(llAds4View, R.id.llAds4, "field 'llAds4'", LinearLayout.class);
        this.viewLlAds4 = llAds4View;
        llAds4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                exitActivity.onViewClicked(view);
            }
        });
        exitActivity.llHorizontal2 = Utils.findRequiredViewAsType(source, R.id.llHorizontal2, "field 'llHorizontal2'", LinearLayout.class);
        // ExitActivity.adLoad tests this field for null to tell whether the binding is still
        // active.
        exitActivity.rlAdLayout = Utils.findRequiredViewAsType(source, R.id.rlAdLayout, "field 'rlAdLayout'", RelativeLayout.class);
    }

    /**
     * Activity fields are nulled before listeners are detached; after this, ExitActivity code that
     * reads those fields sees null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExitActivity exitActivity = this.target;
        if (exitActivity != null) {
            // Clearing target first makes any later unbind fall through to the exception below.
            this.target = null;
            exitActivity.btnYes = null;
            exitActivity.btnNo = null;
            exitActivity.rlContent = null;
            exitActivity.rlExitActivityRoot = null;
            exitActivity.rlPolicy = null;
            exitActivity.ivAds1 = null;
            exitActivity.tvAds1 = null;
            exitActivity.llAds1 = null;
            exitActivity.ivAds2 = null;
            exitActivity.tvAds2 = null;
            exitActivity.llAds2 = null;
            exitActivity.llHorizontal1 = null;
            exitActivity.ivAds3 = null;
            exitActivity.tvAds3 = null;
            exitActivity.llAds3 = null;
            exitActivity.ivAds4 = null;
            exitActivity.tvAds4 = null;
            exitActivity.llAds4 = null;
            exitActivity.llHorizontal2 = null;
            exitActivity.rlAdLayout = null;
            // Removing the listeners stops clicks from reaching the activity after unbinding.
            this.viewBtnYes.setOnClickListener(null);
            this.viewBtnYes = null;
            this.viewBtnNo.setOnClickListener(null);
            this.viewBtnNo = null;
            this.viewRlPolicy.setOnClickListener(null);
            this.viewRlPolicy = null;
            this.viewLlAds1.setOnClickListener(null);
            this.viewLlAds1 = null;
            this.viewLlAds2.setOnClickListener(null);
            this.viewLlAds2 = null;
            this.viewLlAds3.setOnClickListener(null);
            this.viewLlAds3 = null;
            this.viewLlAds4.setOnClickListener(null);
            this.viewLlAds4 = null;
            return;
        }
        // Reached only when unbind is called a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
