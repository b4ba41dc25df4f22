/*
 * Stand-in for the puzzle library's line: a horizontal or vertical line of a layout, placed as a
 * fraction of the square (y for horizontal, x for vertical) and running between two other lines.
 */
package com.xiaopo.flying.puzzle;

public class Line {
    /**
     * Stand-in for the line's direction.
     */
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    final Direction direction;
    float position;
    /**
     * The lines this one runs between; null for the outer lines.
     */
    final Line start, end;

    Line(Direction direction, float position, Line start, Line end) {
        this.direction = direction;
        this.position = position;
        this.start = start;
        this.end = end;
    }
}
