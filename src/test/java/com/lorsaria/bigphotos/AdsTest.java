/*
 * Robolectric tests that drive the app's ad screens and consent flow against data served by
 * TestSupport. They check views, started intents, saved preferences and what the app posts back.
 * Two shadows replace the banner and interstitial load calls and record each AdRequest into static
 * lists. setUp empties those lists and the global consent value, so each test starts with no
 * earlier requests or consent. Most tests serve data first, start an activity, then call
 * TestSupport.settle so network and looper work finishes before the asserts.
 */
package com.lorsaria.bigphotos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsaria.bigphotos.activities.AdvertisementActivity;
import com.lorsaria.bigphotos.activities.ExitActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.PrivacyPolicyActivity;
import com.lorsaria.bigphotos.activities.SettingActivity;
import com.lorsaria.bigphotos.datalayers.retrofit.ApiInterface;
import com.lorsaria.bigphotos.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.lorsaria.bigphotos.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app center and the exit screen on the stand-in server's ads, the consent dialog with its
 * unpaid purchase, the banner and interstitial that wait for consent, and the ad data file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AdsTest.RecordedBanner.class, AdsTest.RecordedInterstitial.class},
        instrumentedPackages = "com.google.android.gms.ads")
public class AdsTest {

    // Filled by the shadow classes, which are static nested classes and so can only reach static
    // state.
    static final List<AdRequest> banners = new ArrayList<>();
    static final List<AdRequest> interstitials = new ArrayList<>();

    @Before
    public void setUp() {
        banners.clear();
        interstitials.clear();
        // Clears the app-wide consent value so no earlier test's choice carries over.
        AppGlobals.consent = null;
    }

    @Test
    public void appCenterListsServerAdsOpensTheirLinksAndPrivacyPage() throws Exception {
        // Data is served before the activity starts, so its first fetch already gets it.
        TestSupport.serve(TestSupport.shippedData());
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        click(home, R.id.ivAppCenter);
        // Built from the intent home fired, so the screen gets whatever extras home put on it.
        AdvertisementActivity center = Robolectric.buildActivity(AdvertisementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        TestSupport.screenshot(center, "app-center");
        RecyclerView list = center.findViewById(R.id.rvAdvertise);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1's name, icon and download button come from the served ad at that position.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Green Steps", ((TextView) row.findViewById(R.id.tvAdvAppName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.ivAdvAppIcon)).getDrawable());
        row.findViewById(R.id.tvBtnDownLoad).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog and opens the app's store link, which is built on the
        // server's base URL.
        confirm.findViewById(R.id.tvYes).performClick();
        assertFalse(confirm.isShowing());
        Intent store = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(TestSupport.server.baseUrl() + "store/apps/details?id=example.app.steps", store.getDataString());
        // The ads-by row opens the privacy screen, passing the privacy URL as the url extra.
        click(center, R.id.rlAdsbyAdtorque);
        Intent privacy = shadowOf(center).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(TestSupport.server.baseUrl() + "privacy", privacy.getStringExtra("url"));
    }

    @Test
    public void exitScreenShowsTwoOrFourCachedAds() throws Exception {
        String data = TestSupport.shippedData();
        // Index just past the closing brace of the Green Steps entry; joining up to there with the
        // text from the next ']' drops every entry after it, leaving the two ads asserted below.
        int second = data.indexOf("},", data.indexOf("Green Steps")) + 1;
        ExitActivity exit = exitFromHome(data.substring(0, second) + data.substring(data.indexOf("]", second)));
        TestSupport.screenshot(exit, "exit-two");
        // With two ads only the first row of the exit screen is shown.
        assertTrue(exit.findViewById(R.id.llHorizontal1).isShown());
        assertFalse(exit.findViewById(R.id.llHorizontal2).isShown());
        // names sorts the texts, so the check does not depend on display order.
        assertEquals("Green Steps Red Notes", names(exit, R.id.tvAds1, R.id.tvAds2));
        click(exit, R.id.btnNo);
        assertTrue(exit.isFinishing());

        // The full data gives four ads and fills the second row too.
        exit = exitFromHome(data);
        TestSupport.screenshot(exit, "exit-four");
        assertTrue(exit.findViewById(R.id.llHorizontal2).isShown());
        assertEquals("Blue Weather Green Steps Red Notes Yellow Timer",
                names(exit, R.id.tvAds1, R.id.tvAds2, R.id.tvAds3, R.id.tvAds4));
        // Each app's store link ends in the last word of its name.
        String name = ((TextView) exit.findViewById(R.id.tvAds3)).getText().toString();
        click(exit, R.id.llAds3);
        // Example: a name of Red Notes gives notes, which the opened link must end with.
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().endsWith(name.split(" ")[1].toLowerCase()));
        click(exit, R.id.rlPolicy);
        assertEquals(TestSupport.server.baseUrl() + "privacy", shadowOf(exit).getNextStartedActivity().getStringExtra("url"));
        click(exit, R.id.btnYes);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void eeaUserChoosesInConsentDialogBeforeAdsAreRequested() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        // Counts earlier posts, so only the consent post from this test is checked below.
        int posted = TestSupport.server.posted.size();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        ViewGroup banner = home.findViewById(R.id.rlAds);
        // The consent dialog is found by its personalized button.
        Dialog consent = shownDialog(R.id.btnPersonalized);
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tvPrivacyLink).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(TestSupport.server.baseUrl() + "privacy", privacy.getStringExtra("url"));
        // The privacy page takes no part in the consent flow: no second dialog over it.
        Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get().onBackPressed();
        TestSupport.settle();
        // Returning from the privacy page leaves the same dialog shown, not a new one.
        assertEquals(consent, shownDialog(R.id.btnPersonalized));
        openSettings(home);
        // Before any choice, opening settings requests no banner and no interstitial.
        assertTrue(banners.isEmpty() && interstitials.isEmpty());

        consent.findViewById(R.id.btnPayForAdFree).performClick();
        // The purchase fails with a toast, stores no ad-free flag and leaves the dialog open.
        assertEquals(home.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        AppPref pref = AppPref.getInstance(home);
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btnNonPersonalized).performClick();
        TestSupport.settle();
        // The non-personalized choice sends exactly one post, carrying the app key and the choice.
        assertEquals(posted + 1, TestSupport.server.posted.size());
        JsonObject choice = new Gson().fromJson(TestSupport.server.posted.get(posted), JsonObject.class);
        assertEquals("com.lorsaria.bigphotos", choice.get("appKey").getAsString());
        assertTrue(choice.get("nonPersonalized").getAsBoolean());
        assertTrue(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertTrue(pref.getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
        assertTrue(pref.getValue("EEA_USER", false));
        // The banner is requested non-personalized; its slot stays hidden until the ad loads.
        assertEquals(1, banners.size());
        // The npa extra set to "1" on the AdMob adapter bundle marks the request as
        // non-personalized.
        assertEquals("1", banners.get(0).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // The recording shadow never loads an ad, so the test calls onAdLoaded itself below.
        assertEquals(View.GONE, banner.getVisibility());
        ((AdView) banner.getChildAt(0)).getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
        openSettings(home);
        // With consent given, opening settings now requests an interstitial, also
        // non-personalized.
        assertEquals("1", interstitials.get(0).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void withServerDownScreensWaitUntilNetworkReturns() throws Exception {
        String data = TestSupport.shippedData();
        // Renaming the consent and ads keys leaves the served data with neither section.
        TestSupport.serve(data.replace("\"consent\"", "\"gone\"").replace("\"ads\"", "\"none\""));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        AdvertisementActivity center = Robolectric.setupActivity(AdvertisementActivity.class);
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        TestSupport.settle();
        // With no ads the app center shows its empty view with the store error title.
        assertEquals("Store Error", ((TextView) center.findViewById(R.id.tvEmptyTitle)).getText().toString());
        assertTrue(center.findViewById(R.id.llEmptyViewMain).isShown());
        click(center, R.id.rlAdsbyAdtorque);
        // The ads-by row opens nothing when there is no data.
        assertNull(shadowOf(center).getNextStartedActivity());
        assertFalse(exit.findViewById(R.id.rlAdLayout).isShown());
        AppPref pref = AppPref.getInstance(home);
        assertNull(shownDialog(R.id.btnPersonalized));
        // With no consent data, no dialog is shown and no consent is stored.
        assertFalse(pref.getValue("ADS_CONSENT_SET_KEY", false));

        // The network returns with the consent server answering for a user outside the EEA.
        int posted = TestSupport.server.posted.size();
        // The data served next answers that the user is outside the EEA.
        TestSupport.serve(data.replace("\"eea\": true", "\"eea\": false"));
        // The connectivity broadcast makes the app fetch again.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle();
        assertNull(shownDialog(R.id.btnPersonalized));
        // Outside the EEA consent is stored at once, with no dialog; EEA_USER defaults to true
        // here, so false proves a stored value.
        assertTrue(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertFalse(pref.getValue("EEA_USER", true));
        // Nothing is posted for a user outside the EEA.
        assertEquals(posted, TestSupport.server.posted.size());
        // The banner request carries no AdMob adapter extras at all, so it has no npa flag.
        assertNull(banners.get(0).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void adDataFileIsReplacedAndDeleted() {
        Context app = TestSupport.app();
        // With no file yet, readDataFile returns an empty string.
        assertEquals("", AdCache.readDataFile(app));
        AdCache.saveToDataFile(app, "{\"data\":[1,2]}");
        AdCache.saveToDataFile(app, "{}");
        // The second save replaces the first rather than appending to it.
        assertEquals("{}", AdCache.readDataFile(app));
        AdCache.deleteDataFile(app);
        assertEquals("", AdCache.readDataFile(app));
    }

    @Test
    public void consentAndGeneralServicesKeepTheirOwnHosts() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        // Saves the property so the finally block can put it back.
        String ads = System.getProperty("bigphotos.adsUrl");
        System.setProperty("bigphotos.adsUrl", "http://ads.test/");
        try {
            ApiInterface general = new RetrofitProvider().createService(ApiInterface.class);
            ApiInterface consent = RetrofitProvider.createConsentService(ApiInterface.class);
            // The general service follows the bigphotos.adsUrl property.
            assertEquals("ads.test", general.getServerAdsUsingAppKey("key").request().url().host());
            // The consent service stays on the local server whatever that property says.
            assertEquals("127.0.0.1", consent.getConsent(new HashMap<>()).request().url().host());
        } finally {
            System.setProperty("bigphotos.adsUrl", ads);
        }
    }

    // Serves the data, opens home, presses back and starts the exit screen from the intent that
    // back fired.
    private static ExitActivity exitFromHome(String data) throws Exception {
        TestSupport.serve(data);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        home.onBackPressed();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        return exit;
    }

    // Taps settings and starts the settings screen; the tests look for an interstitial request
    // after this.
    private static void openSettings(MainActivity home) {
        click(home, R.id.ivSetting);
        Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The newest shown dialog holding the view id. */
    private static Dialog shownDialog(int id) {
        // Keeps the last match, so the newest dialog wins; returns null if none holds the id.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The texts of the views, sorted and joined by spaces. */
    private static String names(Activity activity, int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        // Natural string order.
        names.sort(null);
        return String.join(" ", names);
    }

    /** Records the ad requests, which load nothing here for want of Google Play services. */
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class RecordedBanner extends ShadowViewGroup {
        @Implementation
        protected void loadAd(AdRequest request) {
            // Only records the request; no ad ever loads here.
            banners.add(request);
        }
    }

    /** Records the interstitial requests; the ad network fills each as soon as it is requested. */
    @Implements(InterstitialAd.class)
    public static class RecordedInterstitial {
        static int shown;
        /**
         * Per shadow instance, so each InterstitialAd reports its own state.
         */
        private boolean loaded;

        @Implementation
        protected void loadAd(AdRequest request) {
            interstitials.add(request);
            // Marks the ad loaded at once, so isLoaded is true after any request.
            loaded = true;
        }

        @Implementation
        protected boolean isLoaded() {
            return loaded;
        }

        @Implementation
        protected void show() {
            // Only counts calls; nothing is drawn.
            shown++;
        }
    }
}
