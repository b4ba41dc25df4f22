package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * Nine-piece variants: a 3 by 3 grid, four over a wide one over four, columns of two, three
 * and four.
 */
public class PuzzleLayoutFreeNine extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {{0, H, 3}, {2, V, 3}, {1, V, 3}, {0, V, 3}},
            {{0, H, 3}, {2, V, 4}, {0, V, 4}},
            {{0, V, 3}, {2, H, 4}, {1, H, 3}, {0, H, 2}}
    };

    public PuzzleLayoutFreeNine(int theme) {
        super(theme, VARIANTS);
    }
}
