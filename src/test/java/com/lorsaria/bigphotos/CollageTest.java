/*
 * Robolectric tests, drawn with native graphics, walk the collage flow from the home screen
 * through the empty-layout list, the editor, the picker and the share screen. They check each step
 * by reading pixels of drawn views and of the saved PNG. The main test first writes a gallery
 * photo that is red on the left and blue on the right, so each tool's effect shows as the colour
 * in each quarter of the replaced piece. Its edit steps build on one another in order, so later
 * colour checks rely on earlier tool clicks. Two further tests check the layout factory and both
 * registries directly, comparing layouts by their lists of unit-square area rectangles.
 */
package com.lorsaria.bigphotos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsaria.bigphotos.Adapter.PuzzleLayoutFactory;
import com.lorsaria.bigphotos.activities.EditCollageActivity;
import com.lorsaria.bigphotos.activities.ImagePickerActivity;
import com.lorsaria.bigphotos.activities.LisOfEmptyCollageActivity;
import com.lorsaria.bigphotos.activities.MainActivity;
import com.lorsaria.bigphotos.activities.ShareImageActivity;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.puzzle.grid.GridPuzzleLayout;
import com.lorsaria.bigphotos.utils.puzzle.grid.PuzzleLayoutGridRegistry;
import com.lorsaria.bigphotos.utils.puzzle.layout.BaseLayout;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeRegistry;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lorsaria.bigphotos.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collage job from the home screen's tile to the share screen, and the layout rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * NONE is the transparent colour the editor shows in gaps between pieces, behind hidden lines
     * and past rounded corners; RED and BLUE are the two halves of the gallery photo.
     */
    private static final int RED = Color.RED, BLUE = Color.BLUE, NONE = Color.TRANSPARENT;

    /**
     * Each block acts on the state the block before left in the same editor, so reordering the
     * tool steps changes which colours the quarter checks must expect.
     */
    @Test
    public void collageJob() throws Exception {
        TestSupport.installMediaProvider();
        TestSupport.grantStorage();
        TestSupport.serve(TestSupport.shippedData());
        // A gallery photo whose left half is red and right half blue
        File photo = TestSupport.addImage(Environment.getExternalStorageDirectory() + "/DCIM", "halves.png", RED, 1000);
        // Pixels are stored row by row, so i % 40 is the column: i = 25 is column 25 and blue, and
        // i = 41 is column 1 of the second row and red.
        int[] halves = new int[40 * 40];
        for (int i = 0; i < halves.length; i++) {
            halves[i] = i % 40 < 20 ? RED : BLUE;
        }
        // The file that addImage created is overwritten with the two-colour PNG, so the picker
        // lists that file while its content is the two halves.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(halves, 40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        home.findViewById(R.id.llCollage).performClick();
        // Robolectric records started activities instead of launching them, so each screen is
        // built by hand from the intent the screen before it started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LisOfEmptyCollageActivity.class.getName(), next.getComponent().getClassName());
        LisOfEmptyCollageActivity list = Robolectric.buildActivity(LisOfEmptyCollageActivity.class, next).setup().get();
        TestSupport.settle();
        TestSupport.screenshot(list, "collage-list");

        // Every layout shows as a preview: grey pieces parted by white lines
        List<PuzzleLayout> layouts = PuzzleLayoutFactory.getAllLayouts();
        // The list must hold one row per layout the factory reports, in the same order, because
        // row i is matched to layouts.get(i) below.
        RecyclerView rv = list.findViewById(R.id.rvEmptyPuzzle);
        assertEquals(layouts.size(), rv.getAdapter().getItemCount());
        for (int i = 0; i < layouts.size(); i++) {
            // A RecyclerView binds only rows near the viewport; scrolling and idling the main
            // looper gives position i a view holder before it is drawn.
            rv.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            Bitmap preview = TestSupport.draw(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.squarePuzzle));
            // With padding 0, each area maps straight to preview pixels: an area from 0 to 0.5 on
            // a 200-pixel preview has its right edge at x = 100, where a white line must be drawn.
            // Areas that reach the right border are skipped, since x = width lies outside the
            // bitmap.
            for (RectF area : pixels(layouts.get(i), preview.getWidth(), 0)) {
                assertEquals(0xFFE0E0E0, preview.getPixel((int) area.centerX(), (int) area.centerY()));
                if (area.right < preview.getWidth() - 1) {
                    assertEquals(Color.WHITE, preview.getPixel((int) area.right, (int) area.centerY()));
                }
            }
        }
        // Picks four pieces: a wide one over three (the free layout of 4 pieces, variant 2)
        int position = 18;
        // The picked layout is kept so its areas can be compared with the editor's drawing.
        PuzzleLayout picked = layouts.get(position);
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // Clicking the row hands its layout to the editor through the intent it starts.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        next = shadowOf(list).getNextStartedActivity();
        EditCollageActivity editor = Robolectric.buildActivity(EditCollageActivity.class, next).setup().get();
        TestSupport.settle();
        TestSupport.screenshot(editor, "collage-editor");

        // The same layout, each piece a demo image, with the padding between pieces
        View puzzle = editor.findViewById(R.id.squarePuzzle);
        int size = puzzle.getWidth();
        // pixels scales both axes by the view's width, so the puzzle view is taken to be square;
        // the 10-pixel inset matches the pieces as drawn with padding between them.
        List<RectF> areas = pixels(picked, size, 10);
        Bitmap shown = TestSupport.draw(puzzle);
        for (RectF area : areas) {
            // An opaque centre that is not the preview grey shows that an image was drawn into the
            // piece.
            int centre = shown.getPixel((int) area.centerX(), (int) area.centerY());
            assertEquals(0xFF, Color.alpha(centre));
            assertNotEquals(0xFFE0E0E0, centre);
            // The check against 10 skips edges that lie on the outer border. For an inner edge,
            // the point 3 pixels outside the inset area falls in the padding, which must be
            // transparent: a piece that starts halfway across a 400-pixel side has area.left =
            // 210, so x = 207 is checked.
            if (area.left > 10) {
                assertEquals(NONE, shown.getPixel((int) area.left - 3, (int) area.centerY()));
            }
            if (area.top > 10) {
                assertEquals(NONE, shown.getPixel((int) area.centerX(), (int) area.top - 3));
            }
        }

        // The piece tools ask for a piece first
        for (int tool : new int[]{R.id.llReplace, R.id.llRotate, R.id.llMirror, R.id.llFlip}) {
            // The toast count must rise by exactly one for each tool, so a tool that toasts twice,
            // or not at all, fails.
            int toasts = ShadowToast.shownToastCount();
            click(editor, tool);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(editor.getString(R.string.imageSelection), ShadowToast.getTextOfLatestToast());
        }
        // None of the four tools may start an activity while no piece is selected.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Selects the wide top piece and replaces it with the gallery photo
        RectF top = areas.get(0);
        // The same start and end point make the touch a tap, which selects the piece under it
        // before llReplace is clicked.
        touch(puzzle, top.centerX(), top.centerY(), top.centerX(), top.centerY());
        click(editor, R.id.llReplace);
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        TestSupport.settle();
        RecyclerView grid = picker.findViewById(R.id.rvGalleryImage);
        // Rows without an ivImage view are skipped; the first row that has one is clicked.
        for (int i = 0; ; i++) {
            View image = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivImage);
            if (image != null) {
                image.performClick();
                break;
            }
        }
        // The picker's result code and intent reach the editor as the answer to the same request
        // intent.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picasso holds its target weakly: a collection before the photo arrives loses no replacement.
        System.gc();
        TestSupport.settle();
        // The photo fills the piece unrotated: red on its left half and blue on its right, so the
        // lower-left quarter is red as well.
        assertQuarters(puzzle, top, RED, BLUE, RED);
        // Mirror swaps the halves, rotate turns the left half to the top, flip turns it upside down
        int[][] steps = {{R.id.llMirror, BLUE, RED, BLUE}, {R.id.llRotate, BLUE, BLUE, RED}, {R.id.llFlip, RED, RED, BLUE}};
        // Each row holds a tool id followed by the expected upper-left, upper-right and lower-left
        // colours. The steps stack: after mirror, blue is on the left; rotate then puts blue on
        // top and red below; flip puts red on top again.
        for (int[] step : steps) {
            click(editor, step[0]);
            TestSupport.settle();
            assertQuarters(puzzle, top, step[1], step[2], step[3]);
        }

        // Border draws the lines; the ruler widens them; border again hides them
        View ruler = editor.findViewById(R.id.dsbSeekBar);
        // tick is 10 density-independent pixels in screen pixels; the ruler drags below move the
        // thumb 16 and 30 ticks left of the bar's middle.
        float tick = 10 * editor.getResources().getDisplayMetrics().density;
        int x = size / 4;
        // On a 1000-pixel side, x = 250 and cut = 600, where the line below the wide top piece is
        // expected.
        int cut = Math.round(0.6f * size);
        // Before border is turned on, the gap at the cut shows as transparent.
        assertEquals(NONE, pixel(puzzle, x, cut));
        click(editor, R.id.llBorder);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        assertEquals(Color.BLACK, pixel(puzzle, x, cut));
        // The line starts thin: 7 pixels below the cut is still padding.
        assertEquals(NONE, pixel(puzzle, x, cut + 7));
        // After the thumb is dragged left from the bar's middle, the line must reach 7 pixels
        // below the cut.
        touch(ruler, ruler.getWidth() / 2f, 10, ruler.getWidth() / 2f - 16 * tick, 10);
        assertEquals(Color.BLACK, pixel(puzzle, x, cut + 7));
        click(editor, R.id.llBorder);
        // A second border click hides the ruler as INVISIBLE, which keeps its space in the layout,
        // and the widened line disappears.
        assertEquals(View.INVISIBLE, ruler.getVisibility());
        assertEquals(NONE, pixel(puzzle, x, cut + 7));

        // Corner: the ruler rounds the pieces' corners
        RectF corner = areas.get(1);
        // areas.get(1) is the first of the three lower pieces. The pixel one step inside its
        // lower-left inset corner stays covered by the image until the corners are rounded.
        assertNotEquals(NONE, pixel(puzzle, corner.left + 1, corner.bottom - 1));
        click(editor, R.id.llCorner);
        // This drag is longer than the border drag, 30 ticks instead of 16, and must round the
        // corner enough to clear that pixel.
        touch(ruler, ruler.getWidth() / 2f, 10, ruler.getWidth() / 2f - 30 * tick, 10);
        assertEquals(NONE, pixel(puzzle, corner.left + 1, corner.bottom - 1));
        TestSupport.screenshot(editor, "collage-corner");

        // Save writes a PNG in the collage folder and opens the share screen on it
        click(editor, R.id.ivSave);
        // Saving asks for confirmation first; clicking the dialog's OK button is what leads to the
        // share screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestSupport.settle();
        next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), next.getComponent().getClassName());
        // The share screen receives the saved file's path in the imagePath extra.
        File saved = new File(next.getStringExtra("imagePath"));
        assertEquals(new File(AppGlobals.collagePhotoDirPath), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The PNG has the puzzle view's on-screen width, so positions taken from areas apply to it
        // unchanged.
        assertEquals(size, written.getWidth());
        // After flip, the upper-left quarter of the top piece is red, and the saved file must keep
        // that colour there.
        assertEquals(RED, written.getPixel((int) (top.left + top.width() / 4), (int) (top.top + top.height() / 4)));

        // A photo that cannot be read leaves the collage empty, and the user is told.
        editor = Robolectric.buildActivity(EditCollageActivity.class, new Intent().putStringArrayListExtra("collageImagePath",
                new ArrayList<>(List.of(photo.getParent() + "/gone.png")))).setup().get();
        TestSupport.settle();
        // The failure is read from the snackbar's text view, found through the activity's view
        // tree.
        assertEquals("Load Failed!", ((TextView) editor.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void factoryPicksFamilyPiecesAndVariant() {
        // Type 0 is the grid family, any other the free one; piece counts beyond a family give its first layout
        int[][] picks = {{0, 2, 1}, {1, 3, 0}, {7, 9, 0}, {0, 4, 0}, {1, 10, 0}, {1, 0, 0}};
        // classes[i] is the expected class for picks[i], where each row gives type, piece count
        // and variant. For example, {0, 4, 0} asks for four grid pieces, more than the grid family
        // has, and yields PuzzleLayoutGridOne; {7, 9, 0} goes to the free family because 7 is not
        // 0.
        String[] classes = {"PuzzleLayoutGridTwo", "SplitLayoutThree", "PuzzleLayoutFreeNine", "PuzzleLayoutGridOne",
                "PuzzleLayoutFreeOne", "PuzzleLayoutFreeOne"};
        for (int i = 0; i < picks.length; i++) {
            assertEquals(classes[i], PuzzleLayoutFactory.createLayout(picks[i][0], picks[i][1], picks[i][2])
                    .getClass().getSimpleName());
        }
        // Variants out of range give the first variant
        for (int[] c : new int[][]{{0, 3, 5}, {1, 2, 6}, {1, 3, -1}, {1, 4, 99}, {1, 9, 3}}) {
            // Layouts are compared by their area lists, and RectF equality checks all four edges;
            // variants 5, 6, -1, 99 and 3 must give the same rectangles as variant 0.
            assertEquals(areas(PuzzleLayoutFactory.createLayout(c[0], c[1], 0)),
                    areas(PuzzleLayoutFactory.createLayout(c[0], c[1], c[2])));
        }
        // What the list hands the editor rebuilds every listed layout
        for (PuzzleLayout layout : PuzzleLayoutFactory.getAllLayouts()) {
            // The family is read back from the layout's class and the variant from its template
            // id, the same keys createLayout takes.
            int type = layout instanceof GridPuzzleLayout ? 0 : 1;
            assertEquals(areas(layout), areas(PuzzleLayoutFactory.createLayout(type, layout.getAreaCount(), variant(layout))));
        }
    }

    @Test
    public void registriesListEveryVariantOfACount() {
        // Count 0 and count 10 lie outside both families, so both lists must be empty for them.
        for (int count = 0; count <= 10; count++) {
            List<PuzzleLayout> grids = PuzzleLayoutGridRegistry.getLayouts(count);
            List<PuzzleLayout> free = PuzzleLayoutFreeRegistry.getLayouts(count);
            // The grid family has one layout for one piece, two each for two and three pieces, and
            // none for any other count.
            assertEquals(count == 1 ? 1 : count == 2 || count == 3 ? 2 : 0, grids.size());
            assertEquals(count >= 1 && count <= 9, !free.isEmpty());
            for (List<PuzzleLayout> family : List.of(grids, free)) {
                Set<List<RectF>> shapes = new HashSet<>();
                for (int i = 0; i < family.size(); i++) {
                    // A layout's template id must equal its index in the registry list, so an id
                    // names the same position in both.
                    assertEquals(i, variant(family.get(i)));
                    List<RectF> areas = areas(family.get(i));
                    assertEquals(count, areas.size());
                    float covered = 0;
                    for (RectF area : areas) {
                        covered += area.width() * area.height();
                    }
                    // The area fractions of the unit square must add up to 1 within 1e-4; for
                    // example, a half and two quarters give 0.5 + 0.25 + 0.25.
                    assertEquals(1, covered, 1e-4);
                    // HashSet.add returns false for an area list already seen, so two variants
                    // with identical rectangles fail.
                    assertTrue(shapes.add(areas));
                }
            }
        }
        // The first commit's layouts of two and three pieces hold six variants each
        assertEquals(6, PuzzleLayoutFreeRegistry.getLayouts(2).size());
        // The free family's two-piece and three-piece lists must each hold exactly six layouts.
        assertEquals(6, PuzzleLayoutFreeRegistry.getLayouts(3).size());
    }

    /**
     * Both families expose a template id, but on different types; any layout that is not a grid
     * layout is cast to BaseLayout.
     */
    private static int variant(PuzzleLayout layout) {
        return layout instanceof GridPuzzleLayout ? ((GridPuzzleLayout) layout).getTemplateId()
                : ((BaseLayout) layout).getTemplateId();
    }

    private static List<RectF> areas(PuzzleLayout layout) {
        // Areas are collected in index order, so two lists are equal only when the pieces come in
        // the same order.
        List<RectF> areas = new ArrayList<>();
        for (int i = 0; i < layout.getAreaCount(); i++) {
            areas.add(layout.getArea(i));
        }
        return areas;
    }

    /** The layout's areas in pixels of a square of the given size, inset by the padding. */
    private static List<RectF> pixels(PuzzleLayout layout, int size, float padding) {
        List<RectF> areas = areas(layout);
        for (RectF area : areas) {
            // For example, the area (0, 0, 1, 0.6) on a 1000-pixel square with padding 10 becomes
            // (10, 10, 990, 590). The rectangles that getArea returned are changed in place.
            area.set(area.left * size, area.top * size, area.right * size, area.bottom * size);
            area.inset(padding, padding);
        }
        return areas;
    }

    private static int pixel(View view, float x, float y) {
        // The view is drawn afresh on each call, so the pixel reflects the view's state after the
        // latest change.
        return TestSupport.draw(view).getPixel((int) x, (int) y);
    }

    /** Checks the colours of the area's upper-left, upper-right and lower-left quarters. */
    private static void assertQuarters(View puzzle, RectF area, int upperLeft, int upperRight, int lowerLeft) {
        Bitmap shown = TestSupport.draw(puzzle);
        // The sample points lie a quarter of the width and height in from the edges: an area from
        // x 0 to 400 is sampled at x 100 and x 300.
        float left = area.left + area.width() / 4, right = area.right - area.width() / 4;
        float upper = area.top + area.height() / 4, lower = area.bottom - area.height() / 4;
        assertEquals(upperLeft, shown.getPixel((int) left, (int) upper));
        assertEquals(upperRight, shown.getPixel((int) right, (int) upper));
        assertEquals(lowerLeft, shown.getPixel((int) left, (int) lower));
    }

    /** A touch from one point to another: a tap when both are the same. */
    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share the down time t; the move follows 50 ms later and the up 100 ms
        // later, at the move's point, so the release shifts nothing.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
