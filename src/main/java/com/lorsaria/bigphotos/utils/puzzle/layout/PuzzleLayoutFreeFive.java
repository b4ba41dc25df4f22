package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Five-piece variants: two over three, a half beside four rows, a wide top over four columns.
 */
public class PuzzleLayoutFreeFive extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 2}, {1, V, 3}, {0, V, 2}},
            {{0, V, 2}, {1, H, 4}},
            {{0, H, 0.6f}, {1, V, 4}}
    };

    public PuzzleLayoutFreeFive(int theme) {
        super(theme, VARIANTS);
    }
}
