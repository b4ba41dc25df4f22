/*
 * Passes its theme to the grid base with a piece count of two.
 */
package com.lorsaria.bigphotos.utils.puzzle.grid;

/**
 * Grid layouts of 2 pieces.
 */
public class PuzzleLayoutGridTwo extends GridPuzzleLayout {
    public PuzzleLayoutGridTwo(int theme) {
        super(2, theme);
    }
}
