/*
 * Drives the home screen's storage-permission flow through Robolectric. setUp builds MainActivity
 * over the shipped data and clears the intents it started while opening. Each test then taps a
 * tile, feeds onRequestPermissionsResult or an activity result by hand, and reads the started
 * intents and the latest dialog from the shadows. Grants go to the shadow application before an
 * answer is delivered, so the activity sees them as held when it reacts.
 */
package com.lorsaria.bigphotos;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.lorsaria.bigphotos.activities.BigPhotoActivity;
import com.lorsaria.bigphotos.activities.HistoryActivity;
import com.lorsaria.bigphotos.activities.LisOfEmptyCollageActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's storage-permission flow: a feature tile asks for both storage permissions
 * under request code 1200 and opens its feature once they are held.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    /**
     * Both storage permissions in the order the tile requests them. assertArrayEquals makes this
     * order part of what is checked, and STORAGE[0] is the permission whose rationale flag the
     * denial test flips.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shorthands for the grant results passed to onRequestPermissionsResult.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private MainActivity home;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        // Points the app's network addresses at the local server, loaded with the shipped data,
        // before any activity starts.
        TestSupport.serve(TestSupport.shippedData());
        // Stored before the activity is built, so MainActivity already reads consent as set when
        // it opens.
        AppPref.getInstance(TestSupport.app()).setValue("ADS_CONSENT_SET_KEY", true);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(home);
        TestSupport.settle();
        // Drops intents started while the screen opened, so the first getNextStartedActivity in a
        // test sees only what a tap causes.
        shadow.clearNextStartedActivities();
    }

    @Test
    public void tileAsksForStorageAndGrantOpensFeature() {
        click(R.id.llBigPhoto);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1200, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Robolectric logs the system permission screen as a started activity. The null that
        // follows proves the feature itself has not opened yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // Grants land in the shadow application first, so both permissions are held when the
        // answer arrives.
        TestSupport.grantStorage();
        home.onRequestPermissionsResult(1200, STORAGE, new int[]{GRANTED, GRANTED});
        assertEquals(BigPhotoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Once held, a tile opens at once without asking.
        click(R.id.llHistory);
        assertEquals(HistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denialShowsRationaleWhoseSettingsPathReturnsTo1200() {
        click(R.id.llCollage);
        // Clears the permission-screen intent the tap logged, so the nulls below concern the
        // feature screen only.
        shadow.clearNextStartedActivities();
        // An interrupted request answers with empty arrays: nothing opens.
        home.onRequestPermissionsResult(1200, new String[0], new int[0]);
        assertNull(shadow.getNextStartedActivity());
        // One grant out of two counts as a denial: nothing opens and the rationale dialog is
        // shown.
        home.onRequestPermissionsResult(1200, STORAGE, new int[]{GRANTED, DENIED});
        assertNull(shadow.getNextStartedActivity());
        Dialog rationale = shownDialog();

        // With "ask again" allowed, Allow asks the system again.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        // The rationale flag was just raised on STORAGE[0]. Allow therefore dismisses the dialog
        // and requests again under 1200, instead of going to settings.
        rationale.findViewById(R.id.tvAllow).performClick();
        assertFalse(rationale.isShowing());
        assertEquals(1200, shadow.getLastRequestedPermission().requestCode);

        // Denied again, now for good: Allow opens the app settings for a result.
        home.onRequestPermissionsResult(1200, STORAGE, new int[]{DENIED, DENIED});
        // The flag is cleared after the answer and before the tap, so this denial reads as
        // permanent and the next Allow takes the settings path.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        shownDialog().findViewById(R.id.tvAllow).performClick();
        // Settings is started for a result under the same code 1200, so its return comes back
        // through the same flow.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(1200, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The data URI names this package, so settings opens on this app's own page.
        assertEquals("package:" + home.getPackageName(), settings.intent.getDataString());

        // Back from settings without the permissions: the rationale again.
        Dialog before = ShadowDialog.getLatestDialog();
        shadow.clearNextStartedActivities();
        // Result code 0 and null data carry nothing here. What decides the outcome is whether both
        // permissions are held; they are not, so a new rationale dialog appears and no screen
        // starts.
        shadow.receiveResult(settings.intent, 0, null);
        assertNotSame(before, shownDialog());
        assertNull(shadow.getNextStartedActivity());

        // Back with them granted: the collage list opens.
        TestSupport.grantStorage();
        // The same settings intent is answered again, now with storage granted, and the collage
        // list opens.
        shadow.receiveResult(settings.intent, 0, null);
        assertEquals(LisOfEmptyCollageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a home tile; idling lets ButterKnife take the next tap. */
    private void click(int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the latest dialog only after asserting it is still on screen, so a dismissed dialog
     * fails the test.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
