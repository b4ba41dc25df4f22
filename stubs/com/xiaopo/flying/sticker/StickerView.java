/*
 * Stand-in for the sticker library's view: a frame that draws its stickers over its children and,
 * unless locked, a border and the icons around the selected one. One finger drags the touched
 * sticker, two fingers scale and rotate it, and touching an icon runs its event. Touches that
 * miss every sticker and icon go on to the children.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean locked, constrained;
    private int mode = NONE;
    private float downX, downY, pivotX, pivotY, downDistance, downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 16 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        iconPaint.setColor(0x99000000);
    }

    /**
     * Adds the sticker centred, shrunk to fit the view if larger, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // This addSticker only centres the sticker and shrinks it when larger than the view. The
        // library instead scales each new sticker to half the size that would fill the view, and
        // its addSticker returns the view rather than nothing.
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0) {
            place(sticker);
        }
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Locks (no selection shown, no icons, no touch) or unlocks the stickers.
     */
    public void setLocked(boolean locked) {
        // Returns nothing here, unlike the library's setLocked, which returns the view so that
        // calls can be chained.
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Whether the stickers' centres are kept inside the view.
     */
    public void setConstrained(boolean constrained) {
        // Returns nothing here, unlike the library's setConstrained, which returns the view for
        // chaining.
        this.constrained = constrained;
    }

    void removeCurrentSticker() {
        // Package-private and returning nothing here, where the library's removeCurrentSticker is
        // public and returns whether a sticker was removed.
        stickers.remove(current);
        current = null;
        invalidate();
    }

    void flipCurrentSticker() {
        // Takes no direction and only mirrors horizontally, unlike the library's
        // flipCurrentSticker, which takes a direction flag for horizontal or vertical flips.
        current.flipped = !current.flipped;
        invalidate();
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        zoomAndRotate(pivotX, pivotY, event.getX(), event.getY());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stickers added before the first layout could not be placed yet.
        if (oldw == 0) {
            for (Sticker sticker : stickers) {
                place(sticker);
            }
        }
    }

    private void place(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(),
                getHeight() / (float) sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] p = current.corners();
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.x = p[2 * icon.position];
            icon.y = p[2 * icon.position + 1];
            icon.draw(canvas, iconPaint, iconRadius);
        }
    }

    /**
     * On touch down, selects the touched icon or topmost sticker and keeps the gesture if either
     * was hit.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        downX = event.getX();
        downY = event.getY();
        mode = NONE;
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            float[] centre = current.centre();
            startZoom(centre[0], centre[1], downX, downY, centre[0], centre[1]);
            currentIcon.event.onActionDown(this, event);
            return true;
        }
        current = null;
        for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
            if (stickers.get(i).contains(downX, downY)) {
                current = stickers.get(i);
                downMatrix.set(current.matrix);
                mode = DRAG;
            }
        }
        invalidate();
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || mode == NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    startZoom(x0, y0, x1, y1, (x0 + x1) / 2, (y0 + y1) / 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == ZOOM) {
                    zoomAndRotate(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                } else {
                    currentIcon.event.onActionMove(this, event);
                }
                keepInside();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.event.onActionUp(this, event);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
        }
        return true;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - icon.x, y - icon.y) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Remembers the line from (ax, ay) to (bx, by) that later zoomAndRotate calls compare with,
     * and the point the sticker scales and turns about.
     */
    private void startZoom(float ax, float ay, float bx, float by, float pivotX, float pivotY) {
        downMatrix.set(current.matrix);
        downDistance = (float) Math.hypot(bx - ax, by - ay);
        downAngle = (float) Math.toDegrees(Math.atan2(by - ay, bx - ax));
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    private void zoomAndRotate(float ax, float ay, float bx, float by) {
        float scale = (float) Math.hypot(bx - ax, by - ay) / downDistance;
        float angle = (float) Math.toDegrees(Math.atan2(by - ay, bx - ax)) - downAngle;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, pivotX, pivotY);
        current.matrix.postRotate(angle, pivotX, pivotY);
    }

    private void keepInside() {
        if (!constrained) {
            return;
        }
        float[] centre = current.centre();
        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), centre[0])) - centre[0],
                Math.max(0, Math.min(getHeight(), centre[1])) - centre[1]);
    }
}
