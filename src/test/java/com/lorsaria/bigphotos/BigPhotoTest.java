/*
 * Robolectric tests that walk the photo flow through real activities. The flow runs from the
 * gallery grid grouped by day, through freehand crop with erase and undo, to placing the cut-out
 * as a sticker over a background, then saving and sharing. Further tests cover the image picker,
 * camera capture and background picker. setUp serves data, installs a media provider and grants
 * storage; photo or TestSupport.addImage then put dated pictures into dir before a screen opens.
 * Each screen is started from the intent the last one fired. Colours are checked by drawing views
 * to bitmaps and reading pixels. loop, drag and pinch are all built on touch, which sends raw
 * MotionEvents.
 */
package com.lorsaria.bigphotos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaria.bigphotos.Adapter.ImageGalleryAdapter;
import com.lorsaria.bigphotos.activities.AdjustImageActivity;
import com.lorsaria.bigphotos.activities.BackGroundActivity;
import com.lorsaria.bigphotos.activities.BigPhotoActivity;
import com.lorsaria.bigphotos.activities.CropImageActivity;
import com.lorsaria.bigphotos.activities.ImagePickerActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.ShareImageActivity;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.utils.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.lorsaria.bigphotos.TestSupport.click;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The big-photo job from gallery to share, its sticker and camera, and the image picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigPhotoTest {

    private String dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve(TestSupport.shippedData());
        TestSupport.installMediaProvider();
        TestSupport.grantStorage();
        // Every picture in these tests is written to this DCIM folder under the app's external
        // files directory.
        dir = TestSupport.app().getExternalFilesDir(null) + "/DCIM";
    }

    @Test
    public void bigPhotoFromGalleryToShare() throws Exception {
        // Red and blue are sixty seconds apart and green is earlier, giving the two day groups
        // asserted below with two images and one.
        File red = photo("red.png", 320, 240, Color.RED, 1700049600);
        photo("blue.png", 320, 240, Color.BLUE, 1700049660);
        photo("green.png", 320, 240, Color.GREEN, 1699876800);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, R.id.llBigPhoto);
        BigPhotoActivity gallery = Robolectric.buildActivity(BigPhotoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        RecyclerView grid = gallery.findViewById(R.id.rvGalleryImage);
        assertDays(grid, "15 November 2023", 2, "13 November 2023", 1);

        // Child 0 is the first day's header, so child 1 is that day's first image, which the next
        // assertion shows is red.
        grid.getChildAt(1).findViewById(R.id.ivImage).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(red.getPath(), next.getStringExtra("imagePath"));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, next).setup().get();
        TestSupport.settle();
        View draw = crop.findViewById(R.id.dvDraw);
        // Nothing drawn yet, or the drawing undone: the user is told and nothing else happens.
        click(crop, R.id.ivCrop);
        // A loop followed by undo leaves nothing drawn again, so ivNext gives a second toast.
        loop(draw);
        click(crop, R.id.ivUndoCrop);
        click(crop, R.id.ivNext);
        assertEquals(crop.getString(R.string.draw_to_crop), ShadowToast.getTextOfLatestToast());
        // One toast from ivCrop on the empty view, one from ivNext after the undo.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertEquals(View.GONE, crop.findViewById(R.id.rlPreview).getVisibility());
        // A tap draws round nothing: the same toast.
        drag(draw, 100, 100, 100, 100);
        click(crop, R.id.ivCrop);
        assertEquals(3, ShadowToast.shownToastCount());
        click(crop, R.id.ivUndoCrop);
        // Nine erase touches take the loop's first nine points: the cut loses its lower right.
        loop(draw);
        click(crop, R.id.ivErase);
        // loop's DOWN sits at 0 degrees and its moves come every 10, so the first nine points span
        // 0 to 80 degrees; with y growing downward these lie in the lower right.
        for (int i = 0; i < 9; i++) {
            drag(draw, draw.getWidth() / 2f, draw.getHeight() / 2f, draw.getWidth() / 2f, draw.getHeight() / 2f);
        }
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rlBottom).getVisibility());
        click(crop, R.id.ivCrop);
        Bitmap erased = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.ivPreviewCropped)).getDrawable()).getBitmap();
        // off is two sevenths of the width from the middle along both axes. For a 280-wide cut,
        // (220, 220) falls in the erased lower right and (60, 60) in the kept upper left.
        int middle = erased.getWidth() / 2, off = erased.getWidth() * 2 / 7;
        assertEquals(Color.TRANSPARENT, erased.getPixel(middle + off, middle + off));
        assertEquals(Color.RED, erased.getPixel(middle - off, middle - off));
        click(crop, R.id.ivUndoCrop);

        // After undo a fresh loop is drawn; this is the crop that goes on to the next screen.
        loop(draw);
        // Undo ended erase mode: the new outline shows.
        assertNotEquals(Color.TRANSPARENT, TestSupport.draw(draw).getPixel(draw.getWidth() / 2, draw.getHeight() / 2));
        // The magnifier in the corner went with the finger.
        assertEquals(Color.TRANSPARENT, TestSupport.draw(draw).getPixel(draw.getWidth() / 4, draw.getWidth() / 4));
        click(crop, R.id.ivCrop);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rlPreview).getVisibility());
        Bitmap cut = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.ivPreviewCropped)).getDrawable()).getBitmap();
        // Row 10 of the cut: x 2 lies outside the circle drawn round the middle, while x 90 near
        // the centre lies inside and keeps the photo's red.
        assertColours(cut, 10, 2, Color.TRANSPARENT, 90, Color.RED);
        click(crop, R.id.ivNext);
        next = shadowOf(crop).getNextStartedActivity();
        // The crop is saved under cropPhotoDirPath and its path is passed on as croppedPath.
        assertTrue(next.getStringExtra("croppedPath").startsWith(AppGlobals.cropPhotoDirPath));
        AdjustImageActivity adjust = Robolectric.buildActivity(AdjustImageActivity.class, next).setup().get();
        TestSupport.settle();
        View stickers = adjust.findViewById(R.id.stickerView);
        // The cut-out (red rim at 85, yellow block at 130) lies over the red photo.
        assertColours(stickers, 181, 10, Color.RED, 85, Color.RED, 130, Color.YELLOW);

        // Expected colour for the tab 0 pick: the top-left pixel of the background resource at
        // index 2.
        int colour = BitmapFactory.decodeResource(adjust.getResources(), AppGlobals.backgroundResIds.get(2)).getPixel(0, 0);
        pickBackground(adjust, 0, 2);
        assertColours(stickers, 181, 10, colour, 85, Color.RED, 130, Color.YELLOW);
        pickBackground(adjust, 1, 4);
        // On tab 1 the rows are header, red, blue, header, green, so child 4 is the green photo.
        assertColours(stickers, 181, 10, Color.GREEN, 85, Color.RED, 130, Color.YELLOW);

        // Locked, then saved: it stays locked.
        click(adjust, R.id.ivLocked);
        click(adjust, R.id.ivDone);
        // Confirms the save dialog; settle lets the save finish before its intent is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestSupport.settle();
        // ivUnLocked being shown means the sticker is still locked after saving.
        assertEquals(View.VISIBLE, adjust.findViewById(R.id.ivUnLocked).getVisibility());
        next = shadowOf(adjust).getNextStartedActivity();
        File saved = new File(next.getStringExtra("imagePath"));
        assertEquals(AppGlobals.photoDirPath, saved.getParent());
        try (FileInputStream in = new FileInputStream(saved)) {
            // Row 72 of the saved image: x 96 shows the green background and x 160 the red of the
            // cut-out.
            Bitmap png = BitmapFactory.decodeStream(in);
            // Without the sticker's border and its delete icon at 70,91.
            assertColours(png, 96, 72, Color.GREEN, 160, Color.RED);
        }
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, next).setup().get();
        TestSupport.settle();
        // The share screen loads the saved image from imagePath.
        assertNotNull(((ImageView) share.findViewById(R.id.ivShareDisplay)).getDrawable());
    }

    @Test
    public void stickerDragsFlipsPinchesLocksAndDeletes() throws Exception {
        // photo() paints the right half of this 120x80 yellow image magenta: yellow 0..60, magenta
        // 60..120.
        File cut = photo("cut.png", 120, 80, Color.YELLOW, 0);
        Intent intent = new Intent(TestSupport.app(), AdjustImageActivity.class).putExtra("croppedPath", cut.getPath())
                .putExtra("imagePath", TestSupport.addImage(dir, "bg.png", Color.BLUE, 1700049600).getPath());
        AdjustImageActivity adjust = Robolectric.buildActivity(AdjustImageActivity.class, intent).setup().get();
        TestSupport.settle();
        View stickers = adjust.findViewById(R.id.stickerView);
        // The 120x80 cut-out, yellow then magenta, centred at 160,181 over the blue photo.
        assertColours(stickers, 181, 130, Color.YELLOW, 190, Color.MAGENTA, 250, Color.BLUE);
        // Dragged 60 right, the sticker spans 160..280: yellow 160..220, magenta 220..280, and
        // blue shows at 130.
        drag(stickers, 160, 181, 220, 181);
        assertColours(stickers, 181, 130, Color.BLUE, 190, Color.YELLOW, 250, Color.MAGENTA);
        // A tap on the sticker's top-right corner (right edge 280, top 181 - 40) mirrors it, so
        // magenta now comes first.
        drag(stickers, 280, 141, 280, 141);
        assertColours(stickers, 181, 190, Color.MAGENTA, 250, Color.YELLOW);
        // The fingers go from 40 to 80 apart around x 220, which doubles the sticker.
        pinch(stickers, 200, 240, 180, 260);
        // Twice the size about 220,181: from 100,101 to 340,261, its delete icon at 100,101.
        assertColours(stickers, 125, 125, Color.MAGENTA);
        // The delete icon drawn at the corner near 100,101 covers 110,110.
        assertNotEquals(Color.MAGENTA, TestSupport.draw(stickers).getPixel(110, 110));

        assertEquals(View.VISIBLE, adjust.findViewById(R.id.ivLocked).getVisibility());
        click(adjust, R.id.ivLocked);
        assertEquals(View.GONE, adjust.findViewById(R.id.ivLocked).getVisibility());
        assertEquals(View.VISIBLE, adjust.findViewById(R.id.ivUnLocked).getVisibility());
        // Once locked, the corner icon is no longer drawn and the sticker's magenta shows at
        // 110,110.
        assertColours(stickers, 110, 110, Color.MAGENTA);
        // Locked, two fingers zoom the photo under the sticker instead: the blue reaches 300,40.
        assertColours(stickers, 40, 300, Color.WHITE);
        // The fingers go from 100 to 200 apart, so the photo doubles instead of the sticker.
        pinch(stickers, 170, 270, 120, 320);
        assertColours(stickers, 40, 300, Color.BLUE);
        // A locked drag leaves the sticker in place: 110 and 200 both fall in its magenta half,
        // which spans 100..220 after the flip and zoom.
        drag(stickers, 200, 181, 140, 181);
        assertColours(stickers, 181, 110, Color.MAGENTA, 200, Color.MAGENTA);
        click(adjust, R.id.ivUnLocked);
        assertEquals(View.VISIBLE, adjust.findViewById(R.id.ivLocked).getVisibility());
        // Unlocked, the same drag moves it 60 left to 40..280: magenta 40..160, yellow 160..280.
        drag(stickers, 200, 181, 140, 181);
        assertColours(stickers, 181, 110, Color.MAGENTA, 200, Color.YELLOW);
        // The sticker's top-left corner, where the delete icon sits, is now at 40,101; the tap
        // removes it, leaving blue at both points.
        drag(stickers, 40, 101, 40, 101);
        assertColours(stickers, 181, 110, Color.BLUE, 200, Color.BLUE);
    }

    @Test
    public void imagePickerShowsDaysAndReturnsThePick() throws Exception {
        // Two pictures on different days, so each header has one image; child 1, under the first
        // header, is new.png.
        TestSupport.addImage(dir, "old.png", Color.RED, 1699876800);
        File picked = TestSupport.addImage(dir, "new.png", Color.BLUE, 1700049600);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        TestSupport.settle();
        RecyclerView grid = picker.findViewById(R.id.rvGalleryImage);
        assertDays(grid, "15 November 2023", 1, "13 November 2023", 1);
        grid.getChildAt(1).findViewById(R.id.ivImage).performClick();
        assertTrue(picker.isFinishing());
        // The pick ends the picker with RESULT_OK and the chosen path as imagePath.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picked.getPath(), shadowOf(picker).getResultIntent().getStringExtra("imagePath"));
    }

    @Test
    public void cameraPhotoGoesToCropAndIntoTheGallery() throws Exception {
        photo("old.png", 320, 240, Color.RED, 1699876800);
        // As on a device, DCIM lies in the storage the file provider shares; old roots are dropped.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its path roots in this static map; clearing it makes the next lookup
        // read the roots again with the new public directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Camera is denied, so tapping ivCamera has to ask for it.
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<BigPhotoActivity> controller = Robolectric.buildActivity(BigPhotoActivity.class).setup();
        BigPhotoActivity gallery = controller.get();
        ShadowActivity shadow = shadowOf(gallery);
        TestSupport.settle();
        click(gallery, R.id.ivCamera);
        String[] camera = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(1000, shadow.getLastRequestedPermission().requestCode);
        gallery.onRequestPermissionsResult(1000, camera, new int[]{PERMISSION_DENIED});
        // A denied answer shows a dialog instead of opening the camera.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        TestSupport.grantStorage();
        // Granted, the activity starts the capture with request code 108.
        gallery.onRequestPermissionsResult(1000, camera, new int[]{PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(108, capture.requestCode);
        // Clears started intents, so the next one read is the one fired after the capture result.
        shadow.clearNextStartedActivities();
        Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The capture intent's output URI; the JPEG written here is what a camera app would save.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = TestSupport.app().getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The taken photo goes to crop with the same pathType a gallery pick uses.
        assertEquals("gal", crop.getStringExtra("pathType"));
        String taken = crop.getStringExtra("imagePath");
        assertTrue(taken.endsWith(".jpg"));
        // Pause and resume make the gallery reload, so it lists the new photo.
        controller.pause().resume();
        TestSupport.settle();
        // The new photo comes first in the reloaded gallery.
        shadow.clearNextStartedActivities();
        ((RecyclerView) gallery.findViewById(R.id.rvGalleryImage)).getChildAt(1).findViewById(R.id.ivImage).performClick();
        assertEquals(taken, shadow.getNextStartedActivity().getStringExtra("imagePath"));
    }

    @Test
    public void backgroundPickerWorksAfterRecreation() throws Exception {
        File picked = TestSupport.addImage(dir, "new.png", Color.BLUE, 1700049600);
        // recreate() destroys and rebuilds the activity, so the pick runs on the rebuilt instance.
        BackGroundActivity picker = Robolectric.buildActivity(BackGroundActivity.class).setup().recreate().get();
        TestSupport.settle();
        ((TabLayout) picker.findViewById(R.id.tblSetBackground)).getTabAt(1).select();
        TestSupport.settle();
        ViewPager pager = picker.findViewById(R.id.vpBackGround);
        ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rvBackGround)).getChildAt(1).findViewById(R.id.ivImage).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(picked.getPath(), shadowOf(picker).getResultIntent().getStringExtra("imagePath"));
    }

    @Test
    public void galleryHeaderTakesItsDateWhenBound() {
        List<ImageModel> images = new ArrayList<>(Arrays.asList(new ImageModel("/a.png", 0, 1700049600, 0, "a.png", "")));
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(images, TestSupport.app(), null);
        // Creates the header holder for position 0 from that position's view type.
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(new FrameLayout(TestSupport.app()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        // The list is replaced at once, as a reload does.
        adapter.updateImages2(new ArrayList<>());
        // Runs a second of queued main-thread work; the header must still show the date it was
        // bound with, even though the list is now empty.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("15 November 2023", ((TextView) header.itemView.findViewById(R.id.tvDate)).getText().toString());
    }

    /** Checks the grid's rows: per day a full-width header with its date, then the day's images. */
    private static void assertDays(RecyclerView grid, String day1, int count1, String day2, int count2) {
        // One header per day plus each day's images.
        assertEquals(2 + count1 + count2, grid.getChildCount());
        int row = 0;
        for (Object[] day : new Object[][]{{day1, count1}, {day2, count2}}) {
            View header = grid.getChildAt(row++);
            assertEquals(day[0], ((TextView) header.findViewById(R.id.tvDate)).getText().toString());
            // A header fills the grid's inner width, between the left and right padding.
            assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), header.getWidth());
            for (int i = 0; i < (int) day[1]; i++) {
                View image = grid.getChildAt(row++);
                // Each of the day's images lies below its header.
                assertTrue(image.getTop() >= header.getBottom());
            }
        }
    }

    /** Opens the background picker, taps the item at index on the given tab and returns the result. */
    private static void pickBackground(AdjustImageActivity adjust, int tab, int index) {
        click(adjust, R.id.ivBackgroundImage);
        ShadowActivity.IntentForResult request = shadowOf(adjust).getNextStartedActivityForResult();
        // The background picker is started for result with request code 110.
        assertEquals(110, request.requestCode);
        BackGroundActivity picker = Robolectric.buildActivity(BackGroundActivity.class, request.intent).setup().get();
        TestSupport.settle();
        ((TabLayout) picker.findViewById(R.id.tblSetBackground)).getTabAt(tab).select();
        TestSupport.settle();
        ViewPager pager = picker.findViewById(R.id.vpBackGround);
        ((RecyclerView) pager.getChildAt(tab).findViewById(R.id.rvBackGround)).getChildAt(index)
                .findViewById(R.id.ivImage).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result back to the adjust screen, as the system would on its return.
        shadowOf(adjust).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.settle();
    }

    /** Adds a picture of one colour with a 60x80 yellow then magenta block in its middle. */
    private File photo(String name, int width, int height, int color, long seconds) throws Exception {
        // addImage registers the file; the PNG written below then replaces its contents.
        File file = TestSupport.addImage(dir, name, color, seconds);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        // For 320x240 this gives yellow at x 100..160 and magenta at 160..220, over rows 80..160.
        canvas.drawRect(width / 2 - 60, height / 2 - 40, width / 2, height / 2 + 40, paint);
        paint.setColor(Color.MAGENTA);
        canvas.drawRect(width / 2, height / 2 - 40, width / 2 + 60, height / 2 + 40, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Checks the colours at the (x, colour) pairs along the row y of a view as drawn or a bitmap. */
    private static void assertColours(Object picture, int y, int... xColour) {
        // A View is first drawn to a bitmap by TestSupport.draw.
        Bitmap bitmap = picture instanceof View ? TestSupport.draw((View) picture) : (Bitmap) picture;
        for (int i = 0; i < xColour.length; i += 2) {
            // The message names the point that failed.
            assertEquals("at " + xColour[i] + "," + y, xColour[i + 1], bitmap.getPixel(xColour[i], y));
        }
    }

    /** Draws a closed loop of radius 90 round the middle of the view. */
    private static void loop(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The loop starts at angle 0, on the right of the centre.
        touch(view, MotionEvent.ACTION_DOWN, x + 90, y);
        // 36 moves; the last one, at 360, returns to the start and closes the loop.
        for (int a = 10; a <= 360; a += 10) {
            touch(view, MotionEvent.ACTION_MOVE, x + 90 * (float) Math.cos(Math.toRadians(a)), y + 90 * (float) Math.sin(Math.toRadians(a)));
        }
        // A frame drawn while the finger is down, as the screen would.
        TestSupport.draw(view);
        touch(view, MotionEvent.ACTION_UP, x + 90, y);
        // Runs the work the up event queued.
        ShadowLooper.idleMainLooper();
    }

    /** One finger from x1,y1 to x2,y2; a tap where both are the same. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Two fingers on the row y = 181 moving from x1, x2 to x3, x4 in two steps. */
    private static void pinch(View view, float x1, float x2, float x3, float x4) {
        // Pointer index 1 shifted into the action's index bits, so the POINTER_DOWN and POINTER_UP
        // below name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, x1, 181);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, x1, 181, x2, 181);
        // A halfway step first, so the gesture sees the gap change over two moves.
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x3) / 2, 181, (x2 + x4) / 2, 181);
        touch(view, MotionEvent.ACTION_MOVE, x3, 181, x4, 181);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, x3, 181, x4, 181);
        // The last up carries only the first finger.
        touch(view, MotionEvent.ACTION_UP, x3, 181);
    }

    /** Sends the view a touch event with one pointer per (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order: 0 for the first finger, 1 for the second.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The down time and the event time are the same moment.
        long time = SystemClock.uptimeMillis();
        // Dispatching through dispatchTouchEvent lets the view's touch listeners and onTouchEvent
        // see the event as on a device.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
