/*
 * Tests UpdateChecker by three routes: launching MainActivity and checking the update dialog,
 * calling checkForUpdate and reading what its listener reports, and calling onVersionCompared
 * directly with pairs of versions. Listener calls are collected in the shared results list, which
 * check and newer clear before each run. check also requires exactly one report per run.
 * storePageStatusesReachTheListener changes the bigphotos.storeUrl system property and puts it
 * back in a finally block, so later tests see the first value.
 */
package com.lorsaria.bigphotos;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.update.UpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check that the home screen starts against the stand-in store page, the statuses the
 * store page maps to, and the version rules.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Each listener call appends one string, so after a clear index 0 belongs to the current run.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void homeShowsUpdateDialogOnlyForNewerStoreVersion() throws Exception {
        String data = TestSupport.shippedData();
        TestSupport.serve(data);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The dialog is looked for only after settle, the same order check uses before it reads
        // the listener's report.
        TestSupport.settle();
        Dialog update = updateDialog();
        assertEquals("New version: 1.0.1", ((TextView) update.findViewById(R.id.tvAppVersion)).getText().toString());
        update.findViewById(R.id.tvUpdateNow).performClick();
        assertEquals("market://details?id=com.lorsaria.bigphotos", shadowOf(home).getNextStartedActivity().getDataString());
        // Pressing update is expected both to start the store activity and to finish the home
        // screen.
        assertTrue(home.isFinishing());

        // Clears the dialogs shown so far, so updateDialog cannot find the first run's dialog
        // again.
        ShadowDialog.reset();
        TestSupport.serve(data.replace("1.0.1", "1.0.0"));
        Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        assertNull(updateDialog());
    }

    @Test
    public void storePageStatusesReachTheListener() throws Exception {
        String data = TestSupport.shippedData();
        TestSupport.serve(data);
        // A report reads version, date and availability, separated by spaces.
        assertEquals("1.0.1 05 Mar 2019 true", check());
        TestSupport.serve(data.replace("1.0.1", "Varies with device"));
        // A store version that is not a number is reported as 0, yet availability is still true,
        // because the page date is later than the install time of packageInfo.
        assertEquals("0 05 Mar 2019 true", check());
        TestSupport.serve(data.replace("\"store\"", "\"gone\""));
        // Without the expected marker the version before the first space is empty and the date
        // field carries the status.
        assertEquals(" Unpublished false", check());
        String store = System.getProperty("bigphotos.storeUrl");
        try {
            // A page without the labels (the privacy page).
            System.setProperty("bigphotos.storeUrl", store + "privacy?");
            assertEquals(" Unpublished false", check());
            // Nothing is expected to accept connections on port 1, so the fetch fails and reports
            // NetworkError.
            System.setProperty("bigphotos.storeUrl", "http://127.0.0.1:1/");
            assertEquals(" NetworkError false", check());
        } finally {
            System.setProperty("bigphotos.storeUrl", store);
        }
    }

    @Test
    public void versionRules() {
        // installed, store, whether the store one is newer
        for (String rule : new String[]{"1.0.0 1.0.0 false", "1.0.0 1.0 false", "1.0.10 1.0.9 false",
                "10.0.0 9.9.9 false", "1.0.9 1.0.10 true", "9.0.0 10.0.0 true", "1.0.0 1.0.0.1 true", "1.4.9 1.5 true",
                "1.10.1 1.9.20 false", "1.10.0.0 1.9.1 false", "1.9.1.0 1.9.1 false"}) {
            String[] parts = rule.split(" ");
            assertEquals(rule, Boolean.parseBoolean(parts[2]), newer(parts[0], parts[1], "05 Mar 2019"));
        }
        // A store version that is no number falls back to the dates (installed on 1 June 2018).
        assertEquals(true, newer("1.0.0", "0", "05 Mar 2019"));
        // When the page date is earlier than the install time the result is false, and a date that
        // cannot be parsed also gives false.
        assertEquals(false, newer("1.0.0", "0", "05 Mar 2018"));
        assertEquals(false, newer("1.0.0", "0", "not a date"));
    }

    private static Dialog updateDialog() {
        // Other dialogs may be showing, so only the one holding the version text view counts; null
        // means no update dialog was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tvAppVersion) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the check on the store page and returns what the listener was told. */
    private String check() {
        results.clear();
        new UpdateChecker(TestSupport.app()).checkForUpdate(packageInfo(),
                (info, version, date, available) -> results.add(version + " " + date + " " + available));
        TestSupport.settle();
        // Exactly one listener call is required; a check that reported twice or never fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private boolean newer(String installed, String store, String date) {
        PackageInfo info = packageInfo();
        info.versionName = installed;
        results.clear();
        // Skips fetching the page and records only the availability flag.
        new UpdateChecker(TestSupport.app()).onVersionCompared(info, store, date,
                (i, version, releaseDate, available) -> results.add(String.valueOf(available)));
        return Boolean.parseBoolean(results.get(0));
    }

    /** This app, installed on 1 June 2018. */
    private static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.lorsaria.bigphotos";
        info.versionName = "1.0.0";
        // Milliseconds since the epoch. The fallback cases in versionRules compare the page date
        // against this time.
        info.lastUpdateTime = 1527854400000L;
        return info;
    }
}
