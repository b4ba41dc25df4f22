/*
 * Lets the user trace a free-hand outline over the crop screen and shows a circular magnifier
 * while the finger is down. Touch events feed startStroke, continueStroke and endStroke, which
 * extend strokePath and append each point to the parallel xPoints and yPoints lists. onDraw paints
 * canvasBitmap and the paths; during a stroke it also copies them into canvasBitmap and renders an
 * enlarged region of AppGlobals.cachedBitmap with the stroke on top. The host Context must be a
 * CropImageActivity, whose rlBottom bar is hidden on every touch and shown again when a stroke
 * ends. Erase mode stops all drawing and turns a touch-down into a point removal.
 */
package com.lorsaria.bigphotos.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.activities.CropImageActivity;
import com.lorsaria.bigphotos.utils.AppGlobals;

import java.util.ArrayList;

/**
 * <code>DrawView</code>Custom view is to  free draw on screen and creates path accordingly
 */

public class DrawView extends View {
    Context context;
    boolean isDrawing = false, isPressed = false, isComplete = false, canDraw = true;
    // set until the stroke has been copied into snapshotPath
    boolean needsSnapshot = true;
    boolean showStroke = true;
    public boolean hasDrawn = false;
    /**
     * Position of the latest touch event, used as the magnifier's source centre in onDraw.
     */
    float touchX;
    float touchY;
    float lastTouchX = 0;
    float lastTouchY = 0;
    int viewWidth;
    int viewHeight;
    /**
     * Last accepted stroke point; continueStroke advances it only past a 14 px threshold.
     */
    private float lastX, lastY;
    // the stroke (as a path for the color, as an array of points for the vertex
    public Path strokePath, snapshotPath;
    /**
     * Parallel lists: every add and remove touches both at the same index, so index i is one
     * point.
     */
    public ArrayList<Float> xPoints = new ArrayList<>();
    public ArrayList<Float> yPoints = new ArrayList<>();
    /**
     * Holds the per-point paths from rebuildPaths and the stroke paths appended by onDraw; erase
     * mode tests the bounds of its entries.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    public Paint strokePaint;
    private boolean isErasing = false;
    public Path currentPath;
    private Paint bitmapPaint;
    Bitmap canvasBitmap;
    private BitmapShader sourceShader;
    Paint sourcePaint;
    Paint zoomPaint;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        strokePath = new Path();
        snapshotPath = new Path();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(context.getResources().getColor(R.color.paathSelecction));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);

        Paint paint3 = new Paint(); // Paint Object
        paint3.setAlpha(0);
        paint3.setStrokeJoin(Paint.Join.ROUND);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint3.setAntiAlias(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Replacing the bitmap on each size change drops any stroke already copied into it.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (!isErasing) {
            // Stroke width in dp follows AppGlobals.cropStrokeWidthDp and is converted to pixels on
            // each draw.
            setPaintWidth(AppGlobals.cropStrokeWidthDp);
            canvas.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
            canvas.drawPath(strokePath, strokePaint);
            canvas.drawPath(snapshotPath, strokePaint);
            if (isDrawing) {
                // The stroke is kept in canvasBitmap, which the magnifier below shows enlarged; the
                // magnifier itself is drawn on the screen only while the finger is down.
                Canvas bitmapCanvas = new Canvas(canvasBitmap);
                bitmapCanvas.drawPath(strokePath, strokePaint);
                bitmapCanvas.drawPath(snapshotPath, strokePaint);
                // These are the same two Path objects on every frame, so paths gains two
                // references per redraw while the finger is down.
                paths.add(strokePath);
                paths.add(snapshotPath);
                //get small circle
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
                // resize circle bitmap
                Bitmap resizedBitmap = BitmapUtils.resizeBitmap(bitmap, viewWidth / 2, viewWidth / 2);
                Bitmap resizedBitmap1 = BitmapUtils.resizeBitmap(bitmap1, viewWidth / 2, viewWidth / 2);

                // When cachedBitmap is null, the shader from an earlier draw is kept.
                if (AppGlobals.cachedBitmap != null) {
                    sourceShader = new BitmapShader(AppGlobals.cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }

                BitmapShader strokeShader = new BitmapShader(canvasBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                sourcePaint = new Paint();
                zoomPaint = new Paint();
                sourcePaint.setShader(sourceShader);
                zoomPaint.setShader(strokeShader);

                // Scaling 1.5x about the touch point keeps that point fixed, and the translation
                // then moves it to (viewWidth/4, viewWidth/4), the magnifier centre. Example:
                // viewWidth 800 and touch (500, 600) map to (200, 200). The circle of radius 200
                // then shows roughly a 133 px radius around the finger, enlarged.
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postScale(1.5f, 1.5f, touchX, touchY);
                matrix.postTranslate(-(touchX - viewWidth / 4), -(touchY - viewWidth / 4));

                sourcePaint.getShader().setLocalMatrix(matrix);
                zoomPaint.getShader().setLocalMatrix(matrix);

                // Layers are drawn in this order at the top-left corner: the first circle image,
                // the source photo filling the circle, the stroke from canvasBitmap, and then the
                // second circle image over all of it.
                canvas.drawBitmap(resizedBitmap, 0, 0, sourcePaint);

                canvas.drawCircle(viewWidth / 4, viewWidth / 4, viewWidth / 4, sourcePaint);
                canvas.drawCircle(viewWidth / 4, viewWidth / 4, viewWidth / 4, zoomPaint);
                canvas.drawBitmap(resizedBitmap1, 0, 0, sourcePaint);
            }

            if (showStroke) {
                canvas.drawPath(strokePath, strokePaint);
            } else {
                if (needsSnapshot) {
                    snapshotPath = new Path(strokePath);
                    needsSnapshot = false;
                }
                canDraw = false;
            }
            strokePath.computeBounds(new RectF(), true);
        }
    }

    public void rebuildPaths() {
        for (int i = 0; i < xPoints.size(); i++) {

            // No moveTo is issued, so each path runs from (0, 0) to its point.
            currentPath = new Path();

            currentPath.lineTo(xPoints.get(i), yPoints.get(i));
            paths.add(currentPath);
        }
        isComplete = true;
    }

    private void startStroke(float x, float y) {
        // When canDraw is false, a touch-down adds neither a path point nor a list entry.
        if (canDraw) {
            strokePath.moveTo(x, y);
            lastX = x;
            lastY = y;
            strokePaint.setStyle(Paint.Style.STROKE);
            xPoints.add(x);
            yPoints.add(y);
        }
    }

    private void continueStroke(float x, float y) {
        // Example: with the last accepted point at (100, 100), a move to (105, 110) gives dx 5 and
        // dy 10, both under 14. lineTo then repeats (100, 100) and appends that point again. A
        // later move to (100, 115) has dy 15 and becomes the new point.
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 14 || dy >= 14) {
            lastX = x;
            lastY = y;
        }
        if (canDraw) {
            strokePath.lineTo(lastX, lastY);
            xPoints.add(lastX);
            yPoints.add(lastY);
        }
    }

    private void endStroke() {
        if (canDraw) {
            setBottomBarVisibility(context, VISIBLE);
            // Switching to FILL makes onDraw paint the finished outline as a filled region instead
            // of a line.
            strokePaint.setStyle(Paint.Style.FILL);
            invalidate();
        }
    }

    /**
     * Removes the same index from both point lists so they stay aligned.
     */
    private void removePointAt(int pos) {
        this.xPoints.remove(pos);
        this.yPoints.remove(pos);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // The bar is hidden on every event. It comes back on ACTION_UP, either through endStroke
        // when canDraw is true or through the erase branch below.
        setBottomBarVisibility(context, GONE);
        touchX = event.getX();
        touchY = event.getY();
        if (isErasing) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setBottomBarVisibility(context, VISIBLE);
            }
            // On touching down, erase mode finds the first path whose bounds contain the touch,
            // but removes that index from the points, not from paths.
            for (int i = 0; event.getAction() == MotionEvent.ACTION_DOWN && i < paths.size(); i++) {
                RectF rectF = new RectF();
                Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                paths.get(i).computeBounds(rectF, true);
                if (rectF.contains(touchPoint.x, touchPoint.y)) {
                    removePointAt(i);
                    return true;
                }
            }
            return true;
        } else {
            // getAction is compared unmasked, so only DOWN, MOVE and UP are handled; every other
            // action, such as CANCEL, returns true without invalidating.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    startStroke(touchX, touchY);
                    isDrawing = true;
                    break;
                case MotionEvent.ACTION_MOVE:

                    continueStroke(touchX, touchY);
                    // isPressed is never set true, so this reset branch does not run.
                    if (isPressed) {
                        showStroke = true;
                        strokePath.reset();
                        lastTouchX = touchX;
                        lastTouchY = touchY;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    endStroke();
                    isPressed = false;
                    hasDrawn = true;
                    isDrawing = false;
                    break;
                default:
                    return true;
            }
            result = true;
        }
        invalidate();
        return result;
    }

    /**
     * Converts with the system display density rather than the passed context's. Example: density
     * 2.0 and 110 dp give 220 px; any fraction is truncated.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void resetDrawing(Context context) {
        isPressed = false;
        showStroke = true;
        canDraw = true;
        needsSnapshot = true;
        hasDrawn = false;
        isDrawing = false;
        isComplete = false;
        isErasing = false;
        strokePaint.setXfermode(null);
        // The new bitmap is 110 dp shorter than the view: with viewHeight 1600 and density 2.0 it
        // is 1380 px tall. onSizeChanged must have run first, since createBitmap rejects sizes of
        // zero or less. strokePath, snapshotPath, paths and the point lists are left unchanged.
        canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight - dpToPx(context, 110), Bitmap.Config.ARGB_8888);
    }

    /**
     * Throws ClassCastException unless the context is a CropImageActivity, and that activity's
     * layout must contain rlBottom.
     */
    private void setBottomBarVisibility(Context context, int visibility) {
        CropImageActivity activity = (CropImageActivity) context;
        activity.findViewById(R.id.rlBottom).setVisibility(visibility);
    }


    public void setPaintWidth(int paintWidth) {
        strokePaint.setStrokeWidth(dpToPx(context, paintWidth));
    }

    /**
     * While isErasing is set, onDraw skips its whole body and touch-downs only remove points. Only
     * resetDrawing clears isErasing, and it also removes the CLEAR xfermode.
     */
    public void enableEraseMode() {
        isErasing = true;
        strokePaint.setMaskFilter(null);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
