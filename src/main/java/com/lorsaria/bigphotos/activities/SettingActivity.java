/*
 * Runs the settings screen: a version label, toolbar and header, banner and interstitial ads, and
 * rows for consent, privacy policy, licences, in-app purchase, more apps, sharing, rating and
 * update checks. Every row click goes to onViewClicked, which checks connectivity first where a
 * network is needed. The activity is its own RefreshListener, so refreshAds
 * reloads or hides ads when called back. It is also a CompleteListener, so onComplete opens the
 * privacy policy once consent data has been fetched. Consent data is shared through
 * AppGlobals.consent, and ad state through AppPref flags.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.listeners.CompleteListener;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.DialogHelper;

public class SettingActivity extends AdConsentActivity implements RefreshListener, CompleteListener {

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvCurrentAppVersion)
    AppCompatTextView tvCurrentAppVersion;
    @BindView(R.id.btnUpdate)
    AppCompatButton btnUpdate;
    @BindView(R.id.tvLicenses)
    AppCompatTextView tvLicenses;
    @BindView(R.id.tvConsent)
    AppCompatTextView tvConsent;
    @BindView(R.id.tvInApp)
    AppCompatTextView tvInApp;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;


    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_settings;
    }

    /**
     * Passing this makes refreshAds below the callback that the base class
     * receives.
     */
    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setUpViews, because AppPref, the header colour and the dialog helpers all
        // read it.
        activityContext = this;
        setUpViews();
    }

    private void showAppVersion() {
        // The label is the version string resource followed by the fixed text "1.0.0", not a value
        // read from the package.
        tvCurrentAppVersion.setText(getString(R.string.version).concat("1.0.0"));

    }

    private void setUpViews() {


        // The consent row stays visible only when the user is flagged as EEA and ads are not
        // removed. For example, EEA_USER true with REMOVE_ADS_KEY true still hides it.
        if (AppPref.getInstance(activityContext).getValue("REMOVE_ADS_KEY", false)) {
            tvConsent.setVisibility(View.GONE);
        }
        if (!AppPref.getInstance(activityContext).getValue("EEA_USER", false)) {
            tvConsent.setVisibility(View.GONE);
        }

        // Hide the in-app purchase option when no billing key is configured
        if (TextUtils.isEmpty("YOUR_BASE64_PUBLIC_KEY"))
            tvInApp.setVisibility(View.GONE);

        showAppVersion();
        setUpToolbar();
        setUpHeader();
        // Ads load here at start-up, and again from refreshAds when the base
        // class calls it.
        AdManager.loadInterstitial(this);
        AdManager.loadBanner(rlAds, this);
    }

    private void setUpHeader() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.settings));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
    }

    private void setUpToolbar() {

        setSupportActionBar(tbMain);
        tvToolbarTitle.setText(getString(R.string.settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        }
    }


    @OnClick({R.id.tvCurrentAppVersion, R.id.btnUpdate, R.id.tvCheckUpdate, R.id.tvConsent, R.id.tvPrivacy,
            R.id.tvLicenses, R.id.tvMoreApps, R.id.tvShareApp, R.id.tvInApp, R.id.ivBack, R.id.tvRateApp})
    public void onViewClicked(View view) {
        // tvCurrentAppVersion and btnUpdate are bound to this method but have no case, so clicks
        // on them fall to default and do nothing.
        switch (view.getId()) {
            case R.id.tvCheckUpdate:
                DialogHelper.showUpdateCheckDialog(activityContext);
                break;
            case R.id.tvConsent:
                if (AppUtils.isNetworkConnected(this)) {
                    if (!AppPref.getInstance(activityContext).getValue("REMOVE_ADS_KEY", false)) {
                        // Consent details are fetched only when AppGlobals has none cached;
                        // otherwise the dialog opens at once with the cached data. Nothing happens
                        // when ads have been removed.
                        if (AppGlobals.consent == null)
                            fetchConsent(this);
                        else
                            showConsentDialog(true, this, AppGlobals.consent);
                    }
                } else
                    DialogHelper.showInternetConnectionDialog(this);

                break;

            case R.id.tvPrivacy:
                if (AppUtils.isNetworkConnected(this)) {
                    // Without cached consent, fetchConsentThen gets this as its listener, and
                    // onComplete opens the policy once the fetch finishes. With cached consent,
                    // the policy opens straight away.
                    if (AppGlobals.consent == null)
                        fetchConsentThen(this);
                    else {
                        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                        intent.putExtra("url", AppGlobals.consent.getData().getAccount().getUrlPp());
                        startActivity(intent);
                    }

                } else
                    DialogHelper.showInternetConnectionDialog(this);
                break;

            case R.id.tvLicenses:
                openLicenses();
                break;
            case R.id.tvInApp:
                if (AppUtils.isNetworkConnected(this)) {
                    launchAdFreePurchase();
                } else
                    DialogHelper.showInternetConnectionDialog(this);
                break;
            case R.id.tvMoreApps:
                if (AppUtils.isNetworkConnected(this)) {
                    openMoreApps();
                } else
                    DialogHelper.showInternetConnectionDialog(this);
                break;
            case R.id.tvShareApp:
                AppUtils.shareText(activityContext, getString(R.string.shareAppMessage));
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRateApp:
                // The rating dialog reaches rateApp only through the listener passed here.
                DialogHelper.showRateAppDialog(activityContext, v -> AppUtils.rateApp(activityContext));
                break;
            default:
                break;
        }

    }

    private void openMoreApps() {
        startActivity(new Intent(this, AdvertisementActivity.class));
    }


    private void openLicenses() {
        startActivitySafely(new Intent(this, LicenseDetailActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calling the superclass's onBackPressed skips this class's override, so the up
                // arrow never shows the interstitial, while ivBack goes through the override.
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void refreshAds() {
        // With ads removed, the banner area and the consent row are hidden; otherwise both ad
        // types are requested again.
        if (AppPref.getInstance(activityContext).getValue("REMOVE_ADS_KEY", false)) {
            rlAds.setVisibility(View.GONE);
            tvConsent.setVisibility(View.GONE);
        } else {
            AdManager.loadInterstitial(this);
            AdManager.loadBanner(rlAds, this);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown on leaving only after the ads-consent flag has been saved.
        // Either way, the screen then closes through the superclass.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdManager.showInterstitial(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        // Relies on AppGlobals.consent having been filled by the fetch that calls back here. Its
        // privacy-policy URL goes to PrivacyPolicyActivity in the "url" extra.
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", AppGlobals.consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }
}
