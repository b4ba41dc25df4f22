/*
 * Draws a tick ruler from minDegrees to maxDegrees and turns horizontal drags into a clamped
 * whole-degree value under a fixed centre mark. onTouchEvent stores the finger's down position and
 * the value at that moment. Each move then recomputes the value from those two, so rounding errors
 * do not build up over many small moves. The listener hears start on down, a call only when the
 * value actually changes, and end on up or cancel. The range and value setters only store and
 * redraw.
 */
package com.lorsaria.bigphotos.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler with a tick per degree that the user drags under a fixed centre mark; the
 * degree under the mark stays within the range.
 */
public class DegreeSeekBar extends View {
    /**
     * Told when a drag starts, of each whole-degree change and when the drag ends.
     */
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels between two ticks.
     */
    private final float spacing;
    /**
     * Range set by setDegreeRange; onDraw draws a tick for both ends and dragging can reach both.
     */
    private int minDegrees;
    private int maxDegrees;
    private int currentDegrees;
    /**
     * Finger x and value at ACTION_DOWN; every later move is measured against these two.
     */
    private float downX;
    private int downDegrees;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegreeRange(int minDegrees, int maxDegrees) {
        this.minDegrees = minDegrees;
        this.maxDegrees = maxDegrees;
        invalidate();
    }

    public void setCurrentDegrees(int currentDegrees) {
        this.currentDegrees = currentDegrees;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        for (int degrees = minDegrees; degrees <= maxDegrees; degrees++) {
            // Ticks slide with the value: with density 2 (spacing 20) and currentDegrees 0, degree
            // 5 is drawn 100 px right of centre.
            float x = centerX + (degrees - currentDegrees) * spacing;
            // Every fifth tick is longer
            float tick = degrees % 5 == 0 ? height / 3 : height / 6;
            canvas.drawLine(x, height - tick, x, height, paint);
        }
        // The fixed mark runs from half height to the bottom, with the value's text near the top.
        canvas.drawLine(centerX, height / 2, centerX, height, paint);
        canvas.drawText(String.valueOf(currentDegrees), centerX, paint.getTextSize(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings higher degrees under the mark
                int degrees = downDegrees + Math.round((downX - event.getX()) / spacing);
                // Example: spacing 20, downDegrees 10, finger moved from x 500 to 440 gives 10 +
                // round(60 / 20) = 13, then clamped to the range.
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                // A move of under half a tick leaves the value unchanged, so it triggers no
                // callback and no redraw.
                if (degrees != currentDegrees) {
                    currentDegrees = degrees;
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(degrees);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
        }
        // Consumes every event, so the moves and the up of a drag keep arriving at this view.
        return true;
    }
}
