/*
 * Exercises SettingActivity as reached from MainActivity. Each row is tapped through tap or
 * newDialog, which settle the looper and the network before the test reads the started intent or
 * the latest dialog. The banner and interstitial shadows record ad use, with
 * RecordedInterstitial.shown counting how often leaving showed an interstitial. That counter and
 * AppGlobals.consent are static, so setUp resets them and tearDown drains the looper. The served
 * data is rewritten so its privacy address carries a query, which proves the privacy row uses the
 * address from the consent data.
 */
package com.lorsaria.bigphotos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsaria.bigphotos.activities.AdvertisementActivity;
import com.lorsaria.bigphotos.activities.LicenseDetailActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.PrivacyPolicyActivity;
import com.lorsaria.bigphotos.activities.SettingActivity;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.utils.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from the home screen: each row with and without a network, the
 * consent row's rules and leaving through back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AdsTest.RecordedBanner.class, AdsTest.RecordedInterstitial.class},
        instrumentedPackages = "com.google.android.gms.ads")
public class SettingsTest {

    // The market link that the rate and update dialogs open, built for this package.
    private static final String STORE = "market://details?id=com.lorsaria.bigphotos";

    @Before
    public void setUp() throws Exception {
        // The consent data names its own privacy address, which the privacy page must load.
        TestSupport.serve(TestSupport.shippedData().replace("\"{base}privacy\"", "\"{base}privacy?v=consent\""));
        // Clears consent data cached by an earlier test, so a row that needs it has to fetch it
        // again.
        AppGlobals.consent = null;
        // The counter is static and would otherwise carry over between tests.
        AdsTest.RecordedInterstitial.shown = 0;
    }

    /** Runs the re-enabling that the views' click debouncing posts, so the next test's taps count. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeIconsOpenSettingsWhoseRowsWorkOnline() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Lets the home screen's network work finish before the loop looks for a consent dialog.
        TestSupport.settle();
        // Presses the personalised choice on any shown dialog that has it; the loop does nothing
        // when no such dialog was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btnPersonalized) != null) {
                dialog.findViewById(R.id.btnPersonalized).performClick();
            }
        }
        // ivEnd and ivSetting both start SettingActivity; the intent from the second tap is used
        // to build the screen.
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.ivEnd).getComponent().getClassName());
        Intent open = tap(home, R.id.ivSetting);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        TestSupport.screenshot(settings, "settings");
        assertEquals("Version 1.0.0", ((TextView) settings.findViewById(R.id.tvCurrentAppVersion)).getText().toString());

        // Privacy with no consent data cached: fetched, then opened on the address it names.
        AppGlobals.consent = null;
        // With consent null, the tap first fetches the consent data. The intent only appears after
        // settle, carrying the address from the rewritten data.
        Intent privacy = tap(settings, R.id.tvPrivacy);
        assertEquals(TestSupport.server.baseUrl() + "privacy?v=consent", privacy.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // The privacy page loads exactly the url extra it was given.
        assertEquals(privacy.getStringExtra("url"), loadedUrl(page));
        // Consent with the data now cached: the dialog opens at once.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvConsent).getVisibility());
        // The fetch above left the consent data cached, so the consent row shows its dialog
        // without another request.
        assertNotNull(newDialog(settings, R.id.tvConsent).findViewById(R.id.btnPersonalized));

        Intent licences = tap(settings, R.id.tvLicenses);
        page = Robolectric.buildActivity(LicenseDetailActivity.class, licences).setup().get();
        // Licences come from a bundled asset page, not from a network address.
        assertEquals("file:///android_asset/license/license.html", loadedUrl(page));
        // The purchase row starts no screen here; it ends with the purchase_not_completed toast
        // and leaves REMOVE_ADS_KEY false.
        assertNull(tap(settings, R.id.tvInApp));
        assertEquals(settings.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPref.getInstance(settings).getValue("REMOVE_ADS_KEY", false));
        assertEquals(AdvertisementActivity.class.getName(), tap(settings, R.id.tvMoreApps).getComponent().getClassName());
        Intent share = tap(settings, R.id.tvShareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, whose text is the share message followed by the
        // store details path.
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(settings.getString(R.string.shareAppMessage)));
        assertTrue(text.endsWith("details?id=com.lorsaria.bigphotos"));

        // The rate row shows a dialog, and its tvRate opens the market link.
        newDialog(settings, R.id.tvRateApp).findViewById(R.id.tvRate).performClick();
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
        newDialog(settings, R.id.tvCheckUpdate).findViewById(R.id.tvUpdateNow).performClick();
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.ivBack).performClick();
        // Back shows exactly one interstitial, after consent was chosen on the home screen, and
        // still finishes the screen.
        assertEquals(1, AdsTest.RecordedInterstitial.shown);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void networkRowsShowNoConnectionDialogOffline() {
        // Consent set and EEA user, so the consent row is present for the offline loop.
        AppPref.getInstance(TestSupport.app()).setValue("ADS_CONSENT_SET_KEY", true);
        AppPref.getInstance(TestSupport.app()).setValue("EEA_USER", true);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ConnectivityManager manager = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi‑Fi network makes every network row take its offline branch.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Each of these rows needs the network. Offline, each one shows a dialog with a close
        // button and starts nothing.
        for (int row : new int[]{R.id.tvConsent, R.id.tvPrivacy, R.id.tvInApp, R.id.tvMoreApps}) {
            assertNotNull(newDialog(settings, row).findViewById(R.id.ivClose));
        }
        // No toast and no consent fetch: the offline dialog takes the place of the rows' normal
        // work.
        assertNull(ShadowToast.getLatestToast());
        assertNull(AppGlobals.consent);
    }

    @Test
    public void consentRowOnlyForEeaUserWithAdsAndBackShowsInterstitialOnlyWithConsent() {
        // With default prefs the user is not marked EEA, so the consent row is hidden.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.tvConsent).getVisibility());
        AppPref pref = AppPref.getInstance(TestSupport.app());
        pref.setValue("EEA_USER", true);
        pref.setValue("REMOVE_ADS_KEY", true);
        // An EEA user who removed ads gets no consent row either.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.tvConsent).getVisibility());
        pref.setValue("REMOVE_ADS_KEY", false);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Only an EEA user with ads keeps the row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvConsent).getVisibility());
        // Drains the screen's opening work first, so the clearing below is what the row sees.
        TestSupport.settle();

        // With no consent data cached the row fetches it first, then shows the dialog.
        AppGlobals.consent = null;
        assertNotNull(newDialog(settings, R.id.tvConsent).findViewById(R.id.btnPersonalized));
        // Privacy with the data cached opens at once.
        assertEquals(TestSupport.server.baseUrl() + "privacy?v=consent", tap(settings, R.id.tvPrivacy).getStringExtra("url"));

        settings.findViewById(R.id.ivBack).performClick();
        // No consent choice was made in this test, and back finishes without an interstitial.
        assertEquals(0, AdsTest.RecordedInterstitial.shown);
        assertTrue(settings.isFinishing());
    }

    /** Taps a row, lets the network answer and returns the screen it started, if any. */
    private static Intent tap(Activity activity, int row) {
        activity.findViewById(row).performClick();
        TestSupport.settle();
        // getNextStartedActivity returns null when the tap started nothing, which newDialog relies
        // on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a row that starts no screen and returns the dialog it showed. */
    private static Dialog newDialog(Activity activity, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        assertNull(tap(activity, row));
        // Compares identity with the dialog that was latest before the tap, so a tap that shows no
        // new dialog fails.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static String loadedUrl(Activity page) {
        // Reads the address the page's wvAll WebView was last asked to load.
        return shadowOf((WebView) page.findViewById(R.id.wvAll)).getLastLoadedUrl();
    }
}
