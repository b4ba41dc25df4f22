/*
 * Stand-in for the puzzle library's grid layout: a layout cut into rows and columns of equal
 * cells.
 */
package com.xiaopo.flying.puzzle;

public abstract class CellGridLayout extends PuzzleLayout {
    /**
     * Cuts the square into rows, then each row into columns; cells are numbered row by row.
     */
    protected void addGrid(int rows, int columns) {
        addCut(0, rows, Line.Direction.HORIZONTAL);
        for (int row = rows - 1; row >= 0; row--) {
            addCut(row, columns, Line.Direction.VERTICAL);
        }
    }
}
