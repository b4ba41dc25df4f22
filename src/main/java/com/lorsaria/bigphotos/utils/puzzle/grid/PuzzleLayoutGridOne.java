/*
 * Passes its theme to the grid base with a piece count of one.
 */
package com.lorsaria.bigphotos.utils.puzzle.grid;

/**
 * Grid layouts of 1 piece.
 */
public class PuzzleLayoutGridOne extends GridPuzzleLayout {
    public PuzzleLayoutGridOne(int theme) {
        super(1, theme);
    }
}
