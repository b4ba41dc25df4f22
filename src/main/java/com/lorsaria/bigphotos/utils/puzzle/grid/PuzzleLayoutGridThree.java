/*
 * Passes its theme to the grid base with a piece count of three.
 */
package com.lorsaria.bigphotos.utils.puzzle.grid;

/**
 * Grid layouts of 3 pieces.
 */
public class PuzzleLayoutGridThree extends GridPuzzleLayout {
    public PuzzleLayoutGridThree(int theme) {
        super(3, theme);
    }
}
