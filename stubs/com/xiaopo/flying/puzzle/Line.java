/*
 * Stand-in for the puzzle library's line: a horizontal or vertical line of a layout, placed as a
 * fraction of the square (y for horizontal, x for vertical) and running between two other lines.
 */
package com.xiaopo.flying.puzzle;

public class b_2 {
    /**
     * Stand-in for the line's direction.
     */
    public enum a_2 {
        HORIZONTAL, VERTICAL
    }

    final a_2 direction;
    float position;
    /**
     * The lines this one runs between; null for the outer lines.
     */
    final b_2 start, end;

    b_2(a_2 direction, float position, b_2 start, b_2 end) {
        this.direction = direction;
        this.position = position;
        this.start = start;
        this.end = end;
    }
}
