package com.lorsaria.bigphotos.utils.puzzle.layout;

/**
 * The single-piece layout: the whole square.
 */
public class PuzzleLayoutFreeOne extends BaseLayout {
    private static final float[][][] VARIANTS = {
            {}
    };

    public PuzzleLayoutFreeOne(int theme) {
        super(theme, VARIANTS);
    }
}
