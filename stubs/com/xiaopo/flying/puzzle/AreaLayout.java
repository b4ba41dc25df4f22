/*
 * Stand-in for the puzzle library's layout type: a unit square divided into areas by lines.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.List;

public interface AreaLayout {
    int getAreaCount();

    /**
     * The area's bounds as fractions of the square.
     */
    RectF getArea(int position);

    /**
     * The inner lines, those that can be dragged.
     */
    List<Line> getLines();

    /**
     * Moves a line to the given fraction, kept clear of the lines beyond its neighbouring areas.
     */
    void moveLine(Line line, float position);
}
