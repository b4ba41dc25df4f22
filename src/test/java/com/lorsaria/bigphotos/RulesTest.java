/*
 * Checks utility rules on their own under Robolectric with native graphics. It covers date
 * conversion and formatting under a fixed zone and locale, PermissionUtils' checks and dialog,
 * CustomRecyclerView's XML layout and empty view, and EXIF rotation on a real JPEG. Each test
 * builds its own bare Activity or temp file. The date test changes JVM-wide defaults and restores
 * them in finally, so later tests see the original zone and locale.
 */
package com.lorsaria.bigphotos;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.DateUtils;
import com.lorsaria.bigphotos.utils.PermissionUtils;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules in utils that the jobs rest on: dates, permission checks and dialog, the lists'
 * layout and empty view, and the photo rotation from EXIF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void datesFollowTheDeviceZoneAndLocale() {
        // Saved so the finally block can restore the JVM-wide defaults even when an assertion
        // fails.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            // India is UTC+5:30 with no daylight saving, so each local midnight below falls at
            // 18:30 UTC on the previous day.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            Locale.setDefault(Locale.GERMANY);
            // Gallery: 1710022380 is 03:43 on 10 March in India; the day starts at local midnight
            // and its header keeps English month names.
            long day = DateUtils.toDayEpochSeconds(1710022380L);
            // 1710022380 − 1710009000 = 13380 s, which is 3 h 43 min, so the result is the local
            // midnight that starts 10 March. Passing that midnight back returns it unchanged.
            assertEquals(1710009000L, day);
            assertEquals(day, DateUtils.toDayEpochSeconds(day));
            assertEquals("10 March 2024", DateUtils.formatEpochSeconds(day));
            // Update check: device month names at whole-day precision; what does not parse is 0.
            assertEquals("09 März 2024", DateUtils.formatDate(1710000000000L));
            // Parsing keeps only the day: 1710009000000 − 86400000 gives the start of 9 March
            // local time.
            assertEquals(1709922600000L, DateUtils.parseDate("09 März 2024"));
            // An English month name does not parse under the German locale, and parseDate returns
            // 0 instead of throwing.
            assertEquals(0, DateUtils.parseDate("09 March 2024"));
            Locale.setDefault(Locale.US);
            // Reformats a US long date into the short day, month, year form used above.
            assertEquals("05 Mar 2019", DateUtils.formatDateText("March 5, 2019"));
            // 1551724200000 ms is 00:00 on 5 March 2019 in India, which is 18:30 UTC on 4 March.
            assertEquals(1551724200000L, DateUtils.parseDate("05 Mar 2019"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void permissionsRationaleAndDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] storage = {READ, WRITE};
        // Only WRITE is flagged for a rationale; READ keeps the default of false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // An empty permission list counts as all held.
        assertTrue(PermissionUtils.hasAllPermissions(activity, new String[0]));
        assertFalse(PermissionUtils.hasAllPermissions(activity, storage));
        // Only the first denied permission decides the rationale.
        assertFalse(PermissionUtils.shouldShowRationale(activity, storage));
        shadowOf(TestSupport.app()).grantPermissions(READ);
        assertFalse(PermissionUtils.hasAllPermissions(activity, storage));
        // With READ granted, WRITE becomes the first denied permission, and its flag makes the
        // answer true.
        assertTrue(PermissionUtils.shouldShowRationale(activity, storage));
        shadowOf(TestSupport.app()).grantPermissions(WRITE);
        assertTrue(PermissionUtils.hasAllPermissions(activity, storage));
        // Nothing is denied any more, so no rationale is asked for even though WRITE's flag is
        // still set.
        assertFalse(PermissionUtils.shouldShowRationale(activity, storage));

        // The app stored the screen width at start; the dialog takes nine tenths of it.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, AppGlobals.screenWidth);
        boolean[] clicked = new boolean[2];
        PermissionUtils.showPermissionDialog(activity, "Title", "Why", v -> clicked[0] = true, v -> clicked[1] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // width − width / 10 is nine tenths in integer arithmetic; for example, 480 − 48 = 432.
        assertEquals(width - width / 10, dialog.getWindow().getAttributes().width);
        // tvSkip fires only the second listener and closes the dialog.
        dialog.findViewById(R.id.tvSkip).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(clicked[0]);
        assertTrue(clicked[1]);
        // Null listeners are accepted, and dismissPermissionDialog closes the dialog shown last
        // without being handed a reference to it.
        PermissionUtils.showPermissionDialog(activity, "Title", "Why", null, null);
        PermissionUtils.dismissPermissionDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsTakeTheirLayoutFromXmlAndShowTheEmptyViewWhileEmpty() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(Activity.class));
        // Inflated without a parent, which is enough to read the layout manager that the XML
        // attributes give CustomRecyclerView.
        View frames = inflater.inflate(R.layout.activity_frame_list, null);
        CustomRecyclerView list = frames.findViewById(R.id.rvFrame);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(4, grid.getSpanCount());
        assertEquals(RecyclerView.VERTICAL, grid.getOrientation());
        RecyclerView colors = inflater.inflate(R.layout.dialog_change_text_view, null).findViewById(R.id.rvColorList);
        assertEquals(LinearLayoutManager.class, colors.getLayoutManager().getClass());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) colors.getLayoutManager()).getOrientation());

        View empty = frames.findViewById(R.id.llEmptyViewMain);
        list.setEmptyView(empty);
        // The false argument hides btnEmpty, leaving only the title in the empty view.
        list.setEmptyTitle("No frames", false);
        List<Integer> items = new ArrayList<>();
        // A minimal adapter whose count follows items, so the test controls emptiness by editing
        // the list and notifying.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        // Setting an adapter with no items shows the empty view and hides the list.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No frames", ((TextView) empty.findViewById(R.id.tvEmptyTitle)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.btnEmpty).getVisibility());
        items.add(1);
        // The insert notification alone swaps the two views back; no new adapter is needed.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        items.clear();
        // Removing the last item brings the empty view back.
        adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void photosAreTurnedByTheirExifRotation() throws Exception {
        File photo = File.createTempFile("camera", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 40 JPEG written with no orientation; the tag is added afterwards through
            // ExifInterface.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // rotateImageFile rewrites the file in place and returns the same path.
        assertEquals(photo.getPath(), AppUtils.rotateImageFile(TestSupport.app(), photo.getPath()));
        Bitmap turned = BitmapFactory.decodeFile(photo.getPath());
        // The decoded 10 by 20 is the 80 by 40 source turned a quarter turn to 40 by 80, then cut
        // to a quarter on each side.
        assertEquals(10, turned.getWidth());
        assertEquals(20, turned.getHeight());

        // Each pair maps an EXIF orientation value to the degrees getExifRotation reports; a
        // horizontal flip reports 0.
        int[][] degrees = {{ExifInterface.ORIENTATION_ROTATE_180, 180}, {ExifInterface.ORIENTATION_ROTATE_270, 270},
                {ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 0}};
        for (int[] pair : degrees) {
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(pair[0]));
            exif.saveAttributes();
            // With null as the second argument, the rotation is read from the file at the given
            // path.
            assertEquals(pair[1], AppUtils.getExifRotation(TestSupport.app(), null, photo.getPath()));
        }
    }
}
