/*
 * Shows a license text from the app's assets in a WebView under a custom header, and gives the
 * base class no consent callback. setUpViews hides the toolbar but still installs it as the action
 * bar, then sets the header. It also gives the WebView side margins, colours the status bar on
 * Lollipop and later, and finally loads the first file listed in the "license" asset folder. Back
 * comes from ivBack, the toolbar home item or the system back button.
 */
package com.lorsaria.bigphotos.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;

import java.io.IOException;

public class LicenseDetailActivity extends AdConsentActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;

    @BindView(R.id.wvAll)
    WebView wvAll;

    @BindView(R.id.tbMain)
    Toolbar tbMain;

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;


    String assetFolder = "license", pathSeparator = "/";

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_webview_all;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setUpViews();
    }

    private void setUpViews() {
        setUpToolbar();

        setUpHeader();

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        // setMargins takes pixels, so the inset is 20 px on the left and right at any screen
        // density.
        marginLayoutParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(marginLayoutParams);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        }

        loadLicensePage();

    }

    private void setUpHeader() {

        llHeaderMain.setBackgroundResource(R.drawable.ic_header);
        tvTitle.setText(getString(R.string.license_credits));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);

    }

    private void setUpToolbar() {


        // The toolbar is hidden yet still set as the support action bar, so home and up are
        // enabled. The visible title comes from the header set in setUpHeader.
        tbMain.setVisibility(View.GONE);
        tbMain.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(tbMain);
        tvToolbarTitle.setText(getString(R.string.license_detail));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Handles the toolbar home button.
     * @param item is the selected menu item
     * @return option item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item goes back directly, then still falls through to the base handler
                // for the return value.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the first file of the license assets folder into the web view.
     */
    private void loadLicensePage() {
        // Drops cached content, including files on disk, before the page loads.
        wvAll.clearCache(true);
        wvAll.getSettings().setBuiltInZoomControls(false);
        // setInitialScale takes a percentage. Here it is combined with overview mode and a wide
        // viewport.
        wvAll.setInitialScale(2);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        try {
            String[] fileNames = getAssets().list(assetFolder);
            if(!TextUtils.isEmpty(fileNames[0])) {
                wvAll.loadUrl("file:///android_asset" + pathSeparator + assetFolder + pathSeparator + fileNames[0]);
            }
        } catch (IOException e) {
            // When the asset list cannot be read, the trace is printed and nothing is loaded.
            e.printStackTrace();
        }

    }


    @OnClick(R.id.ivBack)
    public void itemClick() {
        onBackPressed();
    }
    /**
     * This method is used for active onbackpressed event
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
