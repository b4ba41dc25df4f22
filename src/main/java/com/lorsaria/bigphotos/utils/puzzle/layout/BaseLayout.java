package com.lorsaria.bigphotos.utils.puzzle.layout;

import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.Line;

/**
 * Base of the free layouts: each subclass holds the variants for one number of pieces, and the
 * theme given to the constructor picks the variant that applyLayout cuts.
 */
public abstract class BaseLayout extends PuzzleLayout {
    /**
     * Directions in the cut tables of the variants.
     */
    protected static final float H = 0, V = 1;

    protected int index;
    /**
     * The cut table of each variant, for subclasses that give one; each cut is {piece, H or V,
     * ratio below 1 or a number of equal parts}.
     */
    private float[][][] variants;

    public BaseLayout(int theme) {
        this.index = theme;
    }

    protected BaseLayout(int theme, float[][][] variants) {
        this(theme);
        this.variants = variants;
    }

    /**
     * Number of variants this layout holds.
     */
    public int getVariantCount() {
        return variants.length;
    }

    public int getTemplateId() {
        return index;
    }

    /**
     * Cuts the variant at index (the first one for an index out of range).
     */
    @Override
    public void applyLayout() {
        for (float[] cut : variants[index >= 0 && index < variants.length ? index : 0]) {
            Line.Direction direction = cut[1] == H ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
            if (cut[2] < 1) {
                addCut((int) cut[0], direction, cut[2]);
            } else {
                addCut((int) cut[0], (int) cut[2], direction);
            }
        }
    }
}
