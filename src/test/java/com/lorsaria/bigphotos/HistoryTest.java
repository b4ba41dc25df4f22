/*
 * Robolectric tests for the history screen, image preview, share screen, media loader and
 * selection helpers. Each test uses image files that TestSupport adds to the app's folders or the
 * camera folder, then checks what is drawn, what is started and what is left on disk. setUp gives
 * every test the same storage root, empties FileProvider's static cache, and installs the media
 * provider and storage permission before each test. The private helpers read live views: page
 * returns a tab's fragment view, item idles the looper before finding a row's image, selected
 * reads the row's tick mark, centre samples the middle pixel of a window, and swipe fakes a
 * leftward drag.
 */
package com.lorsaria.bigphotos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsaria.bigphotos.activities.HistoryActivity;
import com.lorsaria.bigphotos.activities.ImagePreviewActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.ShareImageActivity;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.MediaStoreImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * History (saved images per folder, preview, selection, deletion) and the share screen, on images
 * listed in the media provider under the app's folders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

    /**
     * DCIM sits directly under the storage root that setUp installs, outside the app's folders, so
     * images put here must appear in no history tab and only in queryAllImages.
     */
    private static final String CAMERA = new File(AppGlobals.photoDirPath).getParentFile().getParent() + "/DCIM";

    @Before
    public void setUp() throws Exception {
        // AppGlobals keeps the folders of the first test's storage: give this test the same storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppGlobals.photoDirPath).getParentFile().getParentFile().toPath());
        // FileProvider keeps a static map of path strategies built on first use; clearing it makes
        // content Uris resolve against this test's storage rather than against a root cached by an
        // earlier test.
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        TestSupport.installMediaProvider();
        TestSupport.grantStorage();
    }

    @Test
    public void historyListsPreviewsSelectsAndDeletes() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        // The last argument is the value the loader sorts by, larger first, so within the crop
        // folder newer (200) must list before older (100), which is what tabs[0] = {BLUE, RED}
        // expects.
        File older = TestSupport.addImage(AppGlobals.cropPhotoDirPath, "older.png", Color.RED, 100);
        File newer = TestSupport.addImage(AppGlobals.cropPhotoDirPath, "newer.png", Color.BLUE, 200);
        TestSupport.addImage(AppGlobals.collagePhotoDirPath, "collage.png", Color.GREEN, 300);
        TestSupport.addImage(AppGlobals.framePhotoDirPath, "frame.png", Color.YELLOW, 400);
        TestSupport.addImage(CAMERA, "camera.png", Color.BLACK, 500);

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.llHistory).performClick();
        // The click only records the intent; Robolectric does not launch it, so the test builds
        // HistoryActivity from the recorded intent.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        TestSupport.screenshot(history, "history");
        ViewPager pager = history.findViewById(R.id.vpHistory);
        // Expected centre colours per tab in list order; tab 1 gets no files, so only its empty
        // view should show.
        int[][] tabs = {{Color.BLUE, Color.RED}, {}, {Color.GREEN}, {Color.YELLOW}};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = page(pager, i).findViewById(R.id.rvBackGround);
            assertEquals(tabs[i].length, list.getAdapter().getItemCount());
            for (int j = 0; j < tabs[i].length; j++) {
                // Drawing the row's image and reading its centre proves that each thumbnail shows
                // the right file in the right position.
                Bitmap shown = TestSupport.draw(item(list, j));
                assertEquals(tabs[i][j], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            }
            // The empty view must be shown exactly when the tab has no items, so this fails both
            // for a missing empty view and for a stray one.
            assertEquals(tabs[i].length == 0, page(pager, i).findViewById(R.id.llEmptyViewMain).isShown());
        }
        assertEquals(history.getString(R.string.empty_photo),
                ((TextView) page(pager, 1).findViewById(R.id.tvEmptyTitle)).getText().toString());
        RecyclerView cropped = page(pager, 0).findViewById(R.id.rvBackGround);

        // A tap previews at that image; swiping moves to the next one and its name.
        item(cropped, 0).performClick();
        // Row 0 is newer, so the preview opens there and titles it with the name minus its
        // extension.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        TextView title = preview.findViewById(R.id.tvTitle);
        assertEquals("newer", title.getText().toString());
        assertEquals(Color.BLUE, centre(preview));
        // One swipe moves the preview to position 1, the older file, and the shared title view
        // must update with it.
        swipe(preview.findViewById(R.id.vpPreview));
        assertEquals("older", title.getText().toString());
        assertEquals(Color.RED, centre(preview));

        // Long press selects and shows delete; deselecting the last ends selection, taps preview again.
        View delete = history.findViewById(R.id.ivDelete);
        // A long press starts selection mode, in which taps toggle selection instead of opening
        // the preview.
        item(cropped, 0).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        item(cropped, 1).performClick();
        assertTrue(selected(cropped, 1));
        // Row 0 was selected by the long press; tapping 0 and then 1 leaves nothing selected,
        // which must end selection mode and hide delete.
        item(cropped, 0).performClick();
        item(cropped, 1).performClick();
        assertFalse(selected(cropped, 0) || selected(cropped, 1));
        assertEquals(View.GONE, delete.getVisibility());
        // With selection over, a tap opens the preview again.
        item(cropped, 1).performClick();
        assertEquals(ImagePreviewActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // Delete asks first, then removes the selected file from disk and list.
        item(cropped, 1).performLongClick();
        // The first click only opens a confirmation dialog, so the file must still exist until
        // btnOk is pressed.
        delete.performClick();
        assertTrue(older.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestSupport.settle();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        // Only the selected older file goes, and both the list and selection mode shrink with it.
        assertEquals(1, cropped.getAdapter().getItemCount());
        assertEquals(View.GONE, delete.getVisibility());

        // Swiping to the next tab clears the selection, and back on this tab a tap previews.
        item(cropped, 0).performLongClick();
        // Leaving the tab while row 0 is selected must drop the selection and hide delete.
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, delete.getVisibility());
        pager.setCurrentItem(0);
        TestSupport.settle();
        // Back on tab 0 nothing is selected, so the next tap previews rather than toggling.
        assertFalse(selected(cropped, 0));
        item(cropped, 0).performClick();
        assertEquals(ImagePreviewActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyWorksAfterRecreation() throws Exception {
        File crop = TestSupport.addImage(AppGlobals.cropPhotoDirPath, "crop.png", Color.RED, 100);
        TestSupport.addImage(AppGlobals.collagePhotoDirPath, "collage.png", Color.GREEN, 200);
        // recreate() destroys and rebuilds the activity with its pager fragments restored; the
        // checks confirm that the restored tabs still load their lists and that delete still
        // reaches the file.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().recreate().get();
        TestSupport.settle();
        ViewPager pager = history.findViewById(R.id.vpHistory);
        assertEquals(1, ((RecyclerView) page(pager, 2).findViewById(R.id.rvBackGround)).getAdapter().getItemCount());
        item(page(pager, 0).findViewById(R.id.rvBackGround), 0).performLongClick();
        TestSupport.click(history, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(crop.exists());
    }

    @Test
    public void previewTitlesANameWithoutExtension() {
        // The second model's name has no dot, and opening at position 1 checks that such a name is
        // shown whole.
        ArrayList<ImageModel> images = new ArrayList<>(Arrays.asList(new ImageModel("/a/IMG_01.jpg", 0, 0, 0, "IMG_01.jpg", ""),
                new ImageModel("/a/notes", 0, 0, 0, "notes", "")));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()
                .putExtra("position", 1).putParcelableArrayListExtra("imageList", images)).setup().get();
        // Runs posted main-looper work so the title has been set before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("notes", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void shareScreenSharesProviderUriAndGoesHome() throws Exception {
        File saved = TestSupport.addImage(AppGlobals.photoDirPath, "saved.png", Color.MAGENTA, 100);
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("imagePath", saved.getAbsolutePath())).setup().get();
        TestSupport.settle();
        assertEquals(Color.MAGENTA, centre(share));

        share.findViewById(R.id.ivShare).performClick();
        // Share starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", sent.getType());
        // The stream is a content Uri under the app's provider authority rather than a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.lorsaria.bigphotos.provider", uri.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            // The buffer is one byte larger than the file, so a stream holding more than the
            // file's bytes would leave an extra byte in the compared copy.
            byte[] bytes = new byte[(int) saved.length() + 1];
            int read = in.read(bytes);
            assertArrayEquals(Files.readAllBytes(saved.toPath()), Arrays.copyOf(bytes, read));
        }

        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.ivHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
        // A fresh share screen checks that Back takes the same path as the home button: start
        // MainActivity and finish.
        ShareImageActivity back = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("imagePath", saved.getAbsolutePath())).setup().get();
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void loaderKeepsFolderAndOrdersNewestFirst() throws Exception {
        // Added out of order, the crop files must come back sorted by the last argument, largest
        // first.
        TestSupport.addImage(AppGlobals.cropPhotoDirPath, "mid.png", Color.RED, 200);
        TestSupport.addImage(AppGlobals.cropPhotoDirPath, "new.png", Color.RED, 300);
        TestSupport.addImage(AppGlobals.cropPhotoDirPath, "old.png", Color.RED, 100);
        TestSupport.addImage(AppGlobals.photoDirPath, "photo.png", Color.RED, 400);
        TestSupport.addImage(CAMERA, "b.png", Color.RED, 86400);
        TestSupport.addImage(CAMERA, "a.png", Color.RED, 3 * 86400);
        MediaStoreImageLoader loader = new MediaStoreImageLoader(TestSupport.app());
        assertEquals(Arrays.asList("new.png", "mid.png", "old.png"), names(loader.queryImagesByPath(AppGlobals.cropPhotoDirPath)));
        // A folder query returns only that folder's images, and an empty folder gives an empty
        // list.
        assertEquals(Arrays.asList("photo.png"), names(loader.queryImagesByPath(AppGlobals.photoDirPath)));
        assertEquals(Arrays.asList(), names(loader.queryImagesByPath(AppGlobals.framePhotoDirPath)));
        // Only the camera images come back, larger value first, so images in the app's folders are
        // left out of this query.
        assertEquals(Arrays.asList("a.png", "b.png"), names(loader.queryAllImages()));
    }

    @Test
    public void deleteRemovesOnlySelectedAndClearUnselectsAll() throws Exception {
        List<ImageModel> images = new ArrayList<>();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = TestSupport.addImage(AppGlobals.cropPhotoDirPath, i + ".png", Color.RED, i);
            images.add(new ImageModel(files[i].getPath(), i, i, i, i + ".png", ""));
        }
        images.get(0).setSelected(true);
        images.get(2).setSelected(true);
        // The same list instance comes back, with the selected entries removed in place and their
        // files deleted.
        assertSame(images, AppUtils.deleteSelectedImages(images, TestSupport.app()));
        assertEquals(Arrays.asList("1.png"), names(images));
        assertFalse(files[0].exists() || files[2].exists());
        assertTrue(files[1].exists());

        // Re-selecting the remaining entry gives clearSelection a flag to reset.
        images.get(0).setSelected(true);
        AppUtils.clearSelection(images);
        assertFalse(images.get(0).isSelected());
    }

    private static List<String> names(List<ImageModel> images) {
        List<String> names = new ArrayList<>();
        for (ImageModel image : images) {
            names.add(image.getName());
        }
        return names;
    }

    private static View page(ViewPager pager, int tab) {
        // Takes the tab's fragment from getItem and reads its view, so the adapter must hand back
        // the fragment already shown; a fragment whose view was never created would give null
        // here.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static View item(RecyclerView list, int position) {
        // Pending layout and binding run first, because findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivImage);
    }

    private static boolean selected(RecyclerView list, int position) {
        // The tick mark is a sibling of the image in the same row; a visible tick counts as
        // selected.
        return ((View) item(list, position).getParent()).findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE;
    }

    private static int centre(android.app.Activity activity) {
        // Samples the whole window, so whatever is drawn in the centre counts, not just one view.
        Bitmap screen = TestSupport.draw(activity.getWindow().getDecorView());
        return screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
    }

    /** Drags a finger from right to left across the view. */
    private static void swipe(View view) {
        // Starts 10 px inside the right edge at mid-height, then makes ten moves 25 px apart, 10
        // ms apart, and lifts 250 px to the left at 110 ms; settle lets the paging finish.
        long t = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        int x = view.getWidth() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 250, y, 0));
        TestSupport.settle();
    }
}
