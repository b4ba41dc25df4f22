/*
 * Robolectric tests drive the photo frame editor with real clicks and hand-built touch events.
 * They check ImageView bitmaps, view transforms and the saved PNG pixel by pixel. setUp resets
 * shared static state before each test: ButterKnife's click gate and DialogHelper's bold and
 * italic flags. openEditor and pick carry the navigation: each builds a screen from the intent the
 * previous screen started and, for the picker, hands the picker's result back to the editor.
 * Colours are compared within a tolerance through near, and text size through the bounding box of
 * matching pixels.
 */
package com.lorsaria.bigphotos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorsaria.bigphotos.activities.AddImageToPhotoFrame;
import com.lorsaria.bigphotos.activities.FrameListActivity;
import com.lorsaria.bigphotos.activities.ImagePickerActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.ShareImageActivity;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.DialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo frame job: home tile, frame list, the editor's photo slots, gestures, filters,
 * brightness, frames, stickers, text and the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest {

    /**
     * This runs before each test because the static state it resets outlives a single test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.installMediaProvider();
        TestSupport.grantStorage();
        TestSupport.serve(TestSupport.shippedData());
        // Static flags keep their values from one test to the next, so the text dialog starts with
        // bold and italic off each time.
        DialogHelper.boldEnabled = false;
        DialogHelper.italicEnabled = false;
        // ButterKnife takes no click until a posted task runs; a test that ended first left it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, hence setAccessible and the null target.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void framesTwoPhotosWithStickerAndTextIntoSavedPng() throws Exception {
        String dcim = Environment.getExternalStorageDirectory() + "/DCIM";
        TestSupport.addImage(dcim, "red.png", Color.RED, 86400);
        TestSupport.addImage(dcim, "blue.png", Color.BLUE, 2 * 86400);
        AddImageToPhotoFrame editor = openEditor(1);
        ImageView left = editor.findViewById(R.id.ivFrameImageLeft);
        ImageView right = editor.findViewById(R.id.ivFrameImageRight);
        // The picker lists newest first, and a picked photo is rewritten and rescanned as new.
        // With no photo touched yet, the gallery tool fills the right slot.
        assertEquals(Activity.RESULT_OK, pick(editor, R.id.ivFrameImageLeft, 1));
        pick(editor, R.id.ivGallery, 1);
        assertNear(Color.RED, pixel(left));
        assertNear(Color.BLUE, pixel(right));

        // The right photo is dragged by (10, 20) and released; the left photo is dragged by (30,
        // 40) and stays held.
        touch(right, ACTION_DOWN, 50, 50);
        touch(right, ACTION_MOVE, 60, 70);
        touch(right, ACTION_UP, 60, 70);
        touch(left, ACTION_DOWN, 50, 50);
        touch(left, ACTION_MOVE, 80, 90);
        TestSupport.settle();
        // The sum 30 + 40 + 20 = 90 adds the left photo's x and y to the right photo's y, so both
        // drags must move their views by the finger's offset.
        assertEquals(90, left.getX() + left.getY() + right.getY(), 0.01);
        // A second finger goes down as pointer index 1, and the two points start 60 pixels apart.
        touch(left, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 100, 100, 100);
        touch(left, ACTION_MOVE, 20, 100, 140, 100);
        // Moving the fingers 120 pixels apart doubles their distance, hence a scale of 2.
        assertEquals(2, left.getScaleX(), 0.01);
        touch(left, ACTION_MOVE, 70, 130, 70, 70);
        // The line from the first finger to the second turns from pointing right to pointing up,
        // which the view must read as a rotation of -90 degrees.
        assertEquals(-90, left.getRotation(), 0.01);
        touch(left, ACTION_UP, 70, 70);
        tap(editor, R.id.ivFlip);
        assertEquals(180, left.getRotation(), 0.01);
        tap(editor, R.id.ivReset);
        // Reset must return both photos to where they started, checked as the sum of all four
        // coordinates.
        assertEquals(0, left.getX() + left.getY() + right.getX() + right.getY(), 0.01);

        // A tap without movement makes the right photo the one the filter panel acts on, as the
        // yellow check below shows.
        touch(right, ACTION_DOWN, 50, 50);
        touch(right, ACTION_UP, 50, 50);
        View invert = item(editor, R.id.ivFilter, R.id.rvImageFilter, 2);
        // The row's parent is the filter RecyclerView, which lists five filters; position 2 is
        // Invert.
        assertEquals(5, ((RecyclerView) invert.getParent()).getAdapter().getItemCount());
        assertEquals("Invert", ((TextView) invert.findViewById(R.id.tvFilterName)).getText().toString());
        assertNotNull(((ImageView) invert.findViewById(R.id.thumbnail)).getDrawable());
        invert.findViewById(R.id.thumbnail).performClick();
        // Inverting blue (0, 0, 255) gives (255, 255, 0), which is yellow.
        assertNear(Color.YELLOW, pixel(right));

        touch(left, ACTION_DOWN, 50, 50);
        touch(left, ACTION_UP, 50, 50);
        // A tap on a photo opens the picker for its slot.
        assertEquals(182, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // Brightness now applies to the left photo: a press in the bar's middle gives progress 50,
        // and the red photo turns rgb(255, 50, 50).
        assertEquals(50, slideBrightness(editor, R.id.sbLeftBriteness));
        assertNear(Color.rgb(255, 50, 50), pixel(left));

        // Row 3 of the frame panel must put ic_frame_four in the preview.
        item(editor, R.id.ivFrames, R.id.rvFrame, 3).performClick();
        TestSupport.settle();
        assertFrame(editor, R.drawable.ic_frame_four);

        item(editor, R.id.ivSticker, R.id.rvSticker, 0).performClick();
        TestSupport.settle();
        View stickerView = editor.findViewById(R.id.stickerView);
        // The sticker view's size is kept because the PNG checks place their pixels at fractions
        // of w and h.
        int w = stickerView.getWidth(), h = stickerView.getHeight();
        touch(stickerView, ACTION_DOWN, w / 2f, h / 2f);
        touch(stickerView, ACTION_MOVE, w * 3 / 4f, h / 4f);
        // The sticker is dragged from the view's centre to three quarters across and a quarter
        // down, where the PNG check later looks for it.
        touch(stickerView, ACTION_UP, w * 3 / 4f, h / 4f);

        tap(editor, R.id.ivText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEditableTextView)).setText("Hi");
        TestSupport.settle();
        ((RecyclerView) dialog.findViewById(R.id.rvColorList)).findViewHolderForAdapterPosition(4).itemView.performClick();
        // Colour row 4 is chosen just above; the font button then opens the font list, and its row
        // 2 and the colour are matched later to listBoldFonts index 2 and color_5.
        dialog.findViewById(R.id.btnTextFont).performClick();
        TestSupport.settle();
        ((RecyclerView) dialog.findViewById(R.id.rvFontTypeList)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.llFontType).performClick();
        dialog.findViewById(R.id.llTextBold).performClick();
        ((SeekBar) dialog.findViewById(R.id.sbTextSize)).setProgress(50);
        // OK applies the text with the chosen colour, font, bold toggle and size; size progress 50
        // is measured below against 60sp.
        dialog.findViewById(R.id.btnOk).performClick();
        TestSupport.settle();
        TestSupport.screenshot(editor, "frame-editor");

        tap(editor, R.id.ivSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        assertEquals(new File(AppGlobals.framePhotoDirPath), saved.getParentFile());
        // This flow names its file with an upper-case .PNG extension.
        assertTrue(saved.getName().endsWith(".PNG"));
        ShareImageActivity shareScreen = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
        TestSupport.settle();
        // The share screen must display the saved image.
        assertNotNull(((ImageView) shareScreen.findViewById(R.id.ivShareDisplay)).getDrawable());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG is as wide as the sticker view, so w and h give positions in it directly.
        assertEquals(w, png.getWidth());
        // The frame resource's pixel (2, 150) is compared with the PNG's left edge halfway down.
        assertNear(BitmapFactory.decodeResource(editor.getResources(), R.drawable.ic_frame_four).getPixel(2, 150),
                png.getPixel(2, h / 2));
        assertNear(Color.rgb(255, 50, 50), png.getPixel(w / 4, h * 3 / 4));
        // The filtered square photo on the right does not spill over the left one.
        assertNear(Color.rgb(255, 50, 50), png.getPixel(w / 2 - 30, h * 3 / 4));
        assertNear(Color.YELLOW, png.getPixel(w * 3 / 4, h * 3 / 4));
        // The sticker resource's pixel (48, 48) is compared at the point where the sticker was
        // dragged.
        assertNear(BitmapFactory.decodeResource(editor.getResources(), R.drawable.ic_sticker_one).getPixel(48, 48),
                png.getPixel(w * 3 / 4, h / 4));
        // Saving locks the stickers: no icon is drawn on the sticker's corner.
        assertNear(Color.YELLOW, png.getPixel(w * 3 / 4 - 47, h / 4 - 47));
        // Saved again with the frames panel open, it is the same picture: whole, no border or icons.
        item(editor, R.id.ivFrames, R.id.rvFrame, 3);
        // The frames panel was just opened without a click on any row, so the frame stays
        // ic_frame_four for this save.
        tap(editor, R.id.ivSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Bitmap again = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("imagePath"));
        // sameAs compares size, config and pixels, so any extra border or icon in the second save
        // fails the check.
        assertTrue(png.sameAs(again));
        // The text: chosen colour, and the ink box of the chosen bold font at 60sp.
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // The reference text uses the same colour, bold font index 2 and size, with sp converted
        // through scaledDensity.
        paint.setColor(editor.getResources().getColor(R.color.color_5));
        paint.setTextSize(60 * editor.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(),
                "fonts/bold/" + AppUtils.listBoldFonts(editor.getAssets())[2]));
        Bitmap reference = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        reference.eraseColor(Color.WHITE);
        new Canvas(reference).drawText("Hi", 10, h / 2f, paint);
        int[] expected = inkBox(reference, paint.getColor()), actual = inkBox(png, paint.getColor());
        // Only the ink box's width and height are compared, each within 2 pixels, so the text's
        // position in the PNG may differ from the reference.
        assertEquals(expected[0], actual[0], 2);
        assertEquals(expected[1], actual[1], 2);
    }

    @Test
    public void filterAndBrightnessWithoutPhotoAskForOne() throws Exception {
        AddImageToPhotoFrame editor = openEditor(0);
        ImageView left = editor.findViewById(R.id.ivFrameImageLeft);
        // Going back from the picker returns RESULT_CANCELED and leaves the slot empty.
        assertEquals(Activity.RESULT_CANCELED, pick(editor, R.id.ivFrameImageLeft, -1));
        assertNull(left.getDrawable());
        String prompt = editor.getString(R.string.image_selection);

        // With no photo in either slot, a filter tap shows the image_selection prompt instead of
        // filtering.
        item(editor, R.id.ivFilter, R.id.rvImageFilter, 0).findViewById(R.id.thumbnail).performClick();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so the next assertion sees only what the next tap shows.
        ShadowToast.reset();
        // A new list takes a first tap on the filter tapped last in the old one.
        item(editor, R.id.ivFilter, R.id.rvImageFilter, 0).findViewById(R.id.thumbnail).performClick();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        touch(left, ACTION_DOWN, 50, 50);
        touch(left, ACTION_UP, 50, 50);
        // Brightness on the empty slot also shows the prompt and leaves the slot without a
        // drawable.
        slideBrightness(editor, R.id.sbLeftBriteness);
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        assertNull(left.getDrawable());
    }

    /** Goes from the home screen's frame tile through the frame list to the editor for a frame. */
    private static AddImageToPhotoFrame openEditor(int position) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        tap(home, R.id.llPhotoFrame);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FrameListActivity.class.getName(), next.getComponent().getClassName());
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class, next).setup().get();
        TestSupport.settle();
        ((RecyclerView) list.findViewById(R.id.rvFrame)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row click above selects the frame; ivNext then starts the editor with it.
        tap(list, R.id.ivNext);
        AddImageToPhotoFrame editor = Robolectric.buildActivity(AddImageToPhotoFrame.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        // The editor must preview the frame model found at that list position.
        assertFrame(editor, AppGlobals.frameModels.get(position).getFrameImage());
        return editor;
    }

    /** Opens the picker with a view, taps the item-th image (or goes back for -1) and hands the result back. */
    private static int pick(AddImageToPhotoFrame editor, int opener, int item) {
        tap(editor, opener);
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        TestSupport.settle();
        RecyclerView grid = picker.findViewById(R.id.rvGalleryImage);
        // With item -1, the back button ends the picker, and the loop below never runs.
        if (item < 0) {
            tap(picker, R.id.ivBack);
        }
        // item counts down only on rows that have an ivImage view, and it is decremented after the
        // comparison: for item 1, the first image row lowers it to 0, and the second is clicked
        // and lowers it to -1, which ends the loop.
        for (int i = 0; item >= 0; i++) {
            View image = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivImage);
            if (image != null && item-- == 0) {
                image.performClick();
            }
        }
        // On either path, the picker must be finishing before its result is handed back.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.settle();
        return shadowOf(picker).getResultCode();
    }

    /** Opens a panel with its tool and returns the row at position in the panel's list. */
    private static View item(Activity activity, int tool, int list, int position) {
        tap(activity, tool);
        TestSupport.settle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the brightness tool and slides its bar to the middle; returns the bar's progress. */
    private static int slideBrightness(Activity activity, int bar) {
        tap(activity, R.id.ivBriteness);
        TestSupport.settle();
        SeekBar seekBar = activity.findViewById(bar);
        // A press and release at the bar's middle, with no move, sets the progress; the first test
        // expects 50.
        touch(seekBar, ACTION_DOWN, seekBar.getWidth() / 2f, 10);
        touch(seekBar, ACTION_UP, seekBar.getWidth() / 2f, 10);
        return seekBar.getProgress();
    }

    /** Clicks a view; ButterKnife takes the next click only after the looper has run. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x, y pair per pointer, so four values make a two-finger event with pointer
        // ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        // The event times are 0, the precision is 1 on both axes and the other flags are 0; idling
        // the looper lets work the view posts run before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void assertFrame(Activity editor, int frame) {
        // The preview's pixel (1, 50) is compared with the frame resource's pixel (2, 150), the
        // pair of positions this check uses for the drawn frame.
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivFramePreview)).getDrawable()).getBitmap();
        assertNear(BitmapFactory.decodeResource(editor.getResources(), frame).getPixel(2, 150), shown.getPixel(1, 50));
    }

    private static int pixel(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre is read from the drawable's bitmap, not from the screen, so moving, scaling
        // or rotating the view does not change it.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int expected, int actual) {
        // Two colours match when their red, green and blue differences add up to less than 40,
        // with alpha ignored: (255, 50, 50) against (250, 45, 60) differs by 20 and passes.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    private static void assertNear(int expected, int actual) {
        // The failure message shows both colours in hex.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    /** Width and height of the box holding every pixel of the given colour. */
    private static int[] inkBox(Bitmap bitmap, int color) {
        // The box starts inverted, with the minimums at the bitmap's size and the maximums at -1,
        // so the first match sets all four values; if nothing matches, the result is negative.
        int[] box = {bitmap.getWidth(), bitmap.getHeight(), -1, -1};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(color, bitmap.getPixel(x, y))) {
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        // Width and height are maximum minus minimum, so ink in a single pixel gives 0, not 1.
        return new int[]{box[2] - box[0], box[3] - box[1]};
    }
}
