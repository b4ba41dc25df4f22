package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Four-piece variants: a 2 by 2 grid, four rows, a wide top over three, a wide left beside three.
 */
public class PuzzleLayoutFreeFour extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 2}, {1, V, 2}, {0, V, 2}},
            {{0, H, 4}},
            {{0, H, 0.6f}, {1, V, 3}},
            {{0, V, 0.6f}, {1, H, 3}}
    };

    public PuzzleLayoutFreeFour(int theme) {
        super(theme, VARIANTS);
    }
}
