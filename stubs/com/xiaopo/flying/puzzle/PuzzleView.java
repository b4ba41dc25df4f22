/*
 * Stand-in for the puzzle library's puzzle view: draws one bitmap per area of a layout, scaled to
 * cover the area (inset by the padding) and clipped to it with rounded corners, then the lines.
 * With touch enabled a tap selects a piece, a drag moves its photo or, from near a line, the line.
 */
package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    /**
     * Told of each piece a tap selects.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(Piece piece, int position);
    }

    /**
     * A photo in an area: its turns and flips, and its offset from the area's centre.
     */
    public static class Piece {
        final Bitmap bitmap;
        final Matrix orientation = new Matrix();
        float dx, dy;

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Fill of an area that has no photo yet.
     */
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final List<Piece> pieces = new ArrayList<>();
    private final float[] fromValues = new float[9];
    private final float touchSlop;
    private AreaLayout layout;
    private boolean needDrawLine, needDrawOuterLine, touchEnable;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor, handleBarColor, animateDuration;
    private float piecePadding, pieceRadian;
    private OnPieceSelectedListener onPieceSelectedListener;
    private int selected = -1;
    /**
     * Share of the way from fromValues to the selected piece's matrix, below 1 while it animates.
     */
    private float progress = 1;
    private Line touchedLine;
    private int touchedPiece = -1;
    private float downX, downY, lastX, lastY;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(AreaLayout layout) {
        this.layout = layout;
        pieces.clear();
        selected = -1;
        invalidate();
    }

    /**
     * Gives the next empty area its photo; photos beyond the areas are dropped.
     */
    public void addPiece(Bitmap bitmap) {
        if (layout != null && pieces.size() < layout.getAreaCount()) {
            pieces.add(new Piece(bitmap));
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /**
     * Rotates the selected piece by the given degrees.
     */
    public void rotate(float degrees) {
        Piece piece = startChange();
        if (piece != null) {
            piece.orientation.postRotate(degrees);
        }
    }

    /**
     * Flips the selected piece upside down.
     */
    public void flipVertically() {
        Piece piece = startChange();
        if (piece != null) {
            piece.orientation.postScale(1, -1);
        }
    }

    /**
     * Mirrors the selected piece left to right.
     */
    public void flipHorizontally() {
        Piece piece = startChange();
        if (piece != null) {
            piece.orientation.postScale(-1, 1);
        }
    }

    /**
     * Replaces the selected piece's photo.
     */
    public void replace(Bitmap bitmap) {
        if (selected >= 0) {
            pieces.set(selected, new Piece(bitmap));
            progress = 1;
            invalidate();
        }
    }

    /**
     * Whether the lines between areas are drawn.
     */
    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    /**
     * Clears the selection, so the view draws without its marks.
     */
    public void clearSelection() {
        selected = -1;
        invalidate();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    /**
     * Duration in milliseconds of the turn and flip animations.
     */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    /**
     * Keeps the selected piece's current matrix and animates from it to the one after the change.
     */
    private Piece startChange() {
        if (selected < 0) {
            return null;
        }
        Piece piece = pieces.get(selected);
        matrix(piece, area(selected)).getValues(fromValues);
        progress = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(animateDuration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        return piece;
    }

    /**
     * The area in pixels, inset by the padding.
     */
    private RectF area(int position) {
        RectF area = layout.getArea(position);
        RectF rect = new RectF(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(),
                area.bottom * getHeight());
        rect.inset(piecePadding, piecePadding);
        return rect;
    }

    /**
     * Centres the turned photo on the area, scaled to cover it, shifted by its offset as far as
     * the photo still covers the area.
     */
    private Matrix matrix(Piece piece, RectF area) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-piece.bitmap.getWidth() / 2f, -piece.bitmap.getHeight() / 2f);
        matrix.postConcat(piece.orientation);
        RectF shown = new RectF(0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight());
        matrix.mapRect(shown);
        float scale = Math.max(area.width() / shown.width(), area.height() / shown.height());
        float spareX = (shown.width() * scale - area.width()) / 2;
        float spareY = (shown.height() * scale - area.height()) / 2;
        piece.dx = Math.max(-spareX, Math.min(spareX, piece.dx));
        piece.dy = Math.max(-spareY, Math.min(spareY, piece.dy));
        matrix.postScale(scale, scale);
        matrix.postTranslate(area.centerX() + piece.dx, area.centerY() + piece.dy);
        return matrix;
    }

    /**
     * The line's ends in pixels: x1, y1, x2, y2.
     */
    private float[] segment(Line line) {
        float width = getWidth();
        float height = getHeight();
        if (line.direction == Line.Direction.HORIZONTAL) {
            return new float[]{line.start.position * width, line.position * height, line.end.position * width,
                    line.position * height};
        }
        return new float[]{line.position * width, line.start.position * height, line.position * width,
                line.end.position * height};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getAreaCount(); i++) {
            RectF area = area(i);
            canvas.save();
            clip.reset();
            clip.addRoundRect(area, pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            if (i < pieces.size()) {
                Matrix matrix = matrix(pieces.get(i), area);
                if (i == selected && progress < 1) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    for (int k = 0; k < values.length; k++) {
                        values[k] = fromValues[k] + (values[k] - fromValues[k]) * progress;
                    }
                    matrix.setValues(values);
                }
                canvas.drawBitmap(pieces.get(i).bitmap, matrix, bitmapPaint);
            } else {
                canvas.drawColor(EMPTY_COLOR);
            }
            canvas.restore();
        }
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);
        if (needDrawLine && lineSize > 0) {
            for (Line line : layout.getLines()) {
                float[] ends = segment(line);
                canvas.drawLine(ends[0], ends[1], ends[2], ends[3], linePaint);
            }
        }
        if (needDrawOuterLine && lineSize > 0) {
            canvas.drawRect(lineSize / 2f, lineSize / 2f, getWidth() - lineSize / 2f, getHeight() - lineSize / 2f,
                    linePaint);
        }
        if (selected >= 0) {
            RectF area = area(selected);
            RectF unit = layout.getArea(selected);
            float bar = Math.min(area.width(), area.height()) / 8;
            linePaint.setColor(selectedLineColor);
            canvas.drawRoundRect(area, pieceRadian, pieceRadian, linePaint);
            // A bar on each side that lies on a line that can be dragged
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(Math.max(lineSize, 4) * 2);
            if (unit.left > 0) {
                canvas.drawLine(area.left, area.centerY() - bar, area.left, area.centerY() + bar, linePaint);
            }
            if (unit.right < 1) {
                canvas.drawLine(area.right, area.centerY() - bar, area.right, area.centerY() + bar, linePaint);
            }
            if (unit.top > 0) {
                canvas.drawLine(area.centerX() - bar, area.top, area.centerX() + bar, area.top, linePaint);
            }
            if (unit.bottom < 1) {
                canvas.drawLine(area.centerX() - bar, area.bottom, area.centerX() + bar, area.bottom, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || layout == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only the first finger's position is read here, so a drag can move a photo or a line but
        // never zoom. The library's PuzzleView also zooms a piece when two fingers pinch on it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                touchedLine = null;
                touchedPiece = -1;
                for (Line line : layout.getLines()) {
                    float[] ends = segment(line);
                    if (x > ends[0] - touchSlop && x < ends[2] + touchSlop && y > ends[1] - touchSlop
                            && y < ends[3] + touchSlop) {
                        touchedLine = line;
                    }
                }
                for (int i = 0; touchedLine == null && i < pieces.size(); i++) {
                    if (area(i).contains(x, y)) {
                        touchedPiece = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedLine != null) {
                    layout.moveLine(touchedLine,
                            touchedLine.direction == Line.Direction.HORIZONTAL ? y / getHeight() : x / getWidth());
                } else if (touchedPiece >= 0) {
                    pieces.get(touchedPiece).dx += x - lastX;
                    pieces.get(touchedPiece).dy += y - lastY;
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (touchedPiece >= 0 && Math.hypot(x - downX, y - downY) < touchSlop) {
                    selected = touchedPiece;
                    progress = 1;
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(pieces.get(selected), selected);
                    }
                    invalidate();
                }
                touchedLine = null;
                touchedPiece = -1;
                break;
        }
        return true;
    }
}
