package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Eight-piece variants: four rows of two, two rows of four, rows of three, two and three.
 */
public class PuzzleLayoutFreeEight extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 4}, {3, V, 2}, {2, V, 2}, {1, V, 2}, {0, V, 2}},
            {{0, H, 2}, {1, V, 4}, {0, V, 4}},
            {{0, H, 3}, {2, V, 3}, {1, V, 2}, {0, V, 3}}
    };

    public PuzzleLayoutFreeEight(int theme) {
        super(theme, VARIANTS);
    }
}
