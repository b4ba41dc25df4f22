/*
 * Shows a web page, whose address arrives in the "url" intent extra, inside a full-screen WebView
 * with the app's own header and toolbar hidden. onCreate binds through the base class, then
 * initView sets the status bar colour and side margins, prepares the toolbar and loads the page.
 * The toolbar setup and page load then run once more from onCreate. The settings screen starts
 * this activity with the privacy-policy address taken from the consent data.
 */
package com.lorsaria.bigphotos.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.RefreshListener;

@SuppressLint("SetJavaScriptEnabled")
public class PrivacyPolicyActivity extends AdConsentActivity {

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.wvAll)
    WebView wvAll;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_webview_all;
    }

    /**
     * Gives the base class no RefreshListener, where the settings and share screens pass
     * themselves.
     */
    @Override
    protected RefreshListener getConsentCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initToolbar();
        loadPolicyPage();
    }

    private void initView() {

        initToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The margins are in pixels, so the 20-pixel side gutters look narrower on denser screens.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        marginLayoutParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(marginLayoutParams);

        loadPolicyPage();
    }

    private void initToolbar() {
        // The header and toolbar are both hidden, yet the toolbar is still made the support action
        // bar and given a title and an up arrow.
        llHeaderMain.setVisibility(View.GONE);
        tbMain.setVisibility(View.GONE);
        tbMain.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(tbMain);
        tbMain.setVisibility(View.GONE);
        tvToolbarTitle.setText(getString(R.string.ad_privacy_policy));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadPolicyPage() {
        if (getIntent() == null)
            finish();
        // Clearing the cache includes disk files. A scale of 1 with overview mode and a wide
        // viewport opens the page zoomed out to the screen width, and the built-in controls then
        // allow zooming in.
        wvAll.clearCache(true);
        wvAll.getSettings().setJavaScriptEnabled(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        wvAll.setInitialScale(1);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        wvAll.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow runs the base class's back handling, and the item is then still passed
            // on to the superclass.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }
}
