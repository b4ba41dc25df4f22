/*
 * Wires SettingActivity to its layout: it fills the view fields by id and routes clicks on eleven
 * views to onViewClicked. On unbind it clears the fields and detaches those listeners. The
 * constructor must run after the layout is inflated, and unbind may run only once. The private
 * View fields exist so unbind can reach the clicked views again, including five that have no field
 * in the activity.
 */
package com.lorsaria.bigphotos.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.bigphotos.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so it also marks the binder as already unbound.
   */
  private SettingActivity target;

  /**
   * Each of these holds a view that received a click listener, kept so unbind can remove it.
   */
  private View tvCurrentAppVersionView;

  private View btnUpdateView;

  private View tvLicensesView;

  private View tvConsentView;

  private View tvInAppView;

  private View ivBackView;

  /**
   * tvPrivacy, tvMoreApps, tvShareApp, tvRateApp and tvCheckUpdate are held only here, because the
   * activity has no fields for them.
   */
  private View tvPrivacyView;

  private View tvMoreAppsView;

  private View tvShareAppView;

  private View tvRateAppView;

  private View tvCheckUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Lookups by id throw when a view is missing or has another type, and the description string
    // names the field that failed.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    View view;
    // A view that is both a field and a click target is found once, cast to the field's type,
    // stored for unbind and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvCurrentAppVersion, "field 'tvCurrentAppVersion' and method 'onViewClicked'");
    target.tvCurrentAppVersion = Utils.castView(view, R.id.tvCurrentAppVersion, "field 'tvCurrentAppVersion'", AppCompatTextView.class);
    tvCurrentAppVersionView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after the last one, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", AppCompatButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicenses, "field 'tvLicenses' and method 'onViewClicked'");
    target.tvLicenses = Utils.castView(view, R.id.tvLicenses, "field 'tvLicenses'", AppCompatTextView.class);
    tvLicensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvConsent and tvInApp are also stored as fields, because setUpViews and
    // refreshAds change their visibility.
    view = Utils.findRequiredView(source, R.id.tvConsent, "field 'tvConsent' and method 'onViewClicked'");
    target.tvConsent = Utils.castView(view, R.id.tvConsent, "field 'tvConsent'", AppCompatTextView.class);
    tvConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInApp, "field 'tvInApp' and method 'onViewClicked'");
    target.tvInApp = Utils.castView(view, R.id.tvInApp, "field 'tvInApp'", AppCompatTextView.class);
    tvInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlAds, tvTitle and llHeaderMain are fields only and get no listener.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    // These five views are click targets only, so the description names just the method, since no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreApps, "method 'onViewClicked'");
    tvMoreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareApp, "method 'onViewClicked'");
    tvShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRateApp, "method 'onViewClicked'");
    tvRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckUpdate, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and nulling it first makes a second unbind throw instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to the layout's views after
    // unbinding.
    target.tvToolbarTitle = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.tvCurrentAppVersion = null;
    target.btnUpdate = null;
    target.tvLicenses = null;
    target.tvConsent = null;
    target.tvInApp = null;
    target.rlAds = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llHeaderMain = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity. This needs the constructor to have run fully, since every stored view is
    // dereferenced here.
    tvCurrentAppVersionView.setOnClickListener(null);
    tvCurrentAppVersionView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    tvLicensesView.setOnClickListener(null);
    tvLicensesView = null;
    tvConsentView.setOnClickListener(null);
    tvConsentView = null;
    tvInAppView.setOnClickListener(null);
    tvInAppView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvMoreAppsView.setOnClickListener(null);
    tvMoreAppsView = null;
    tvShareAppView.setOnClickListener(null);
    tvShareAppView = null;
    tvRateAppView.setOnClickListener(null);
    tvRateAppView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
  }
}
