package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Seven-piece variants: three over four, a wide top over two rows of three, a half beside
 * three rows of two.
 */
public class PuzzleLayoutFreeSeven extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 2}, {1, V, 4}, {0, V, 3}},
            {{0, H, 2}, {1, H, 2}, {2, V, 3}, {1, V, 3}},
            {{0, V, 2}, {1, H, 3}, {3, V, 2}, {2, V, 2}, {1, V, 2}}
    };

    public PuzzleLayoutFreeSeven(int theme) {
        super(theme, VARIANTS);
    }
}
