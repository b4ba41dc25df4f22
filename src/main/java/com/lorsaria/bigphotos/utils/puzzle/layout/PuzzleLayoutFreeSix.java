package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Six-piece variants: three rows of two, two rows of three, a large piece with two beside it
 * over three.
 */
public class PuzzleLayoutFreeSix extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 3}, {2, V, 2}, {1, V, 2}, {0, V, 2}},
            {{0, H, 2}, {1, V, 3}, {0, V, 3}},
            {{0, H, 2 / 3f}, {1, V, 3}, {0, V, 2 / 3f}, {1, H, 2}}
    };

    public PuzzleLayoutFreeSix(int theme) {
        super(theme, VARIANTS);
    }
}
