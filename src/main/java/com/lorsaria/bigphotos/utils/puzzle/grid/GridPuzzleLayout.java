package com.lorsaria.bigphotos.utils.puzzle.grid;

import com.xiaopo.flying.puzzle.CellGridLayout;

/**
 * Base of the grid layouts: the pieces in equal rows (theme 0) or, for more than one piece, equal
 * columns (theme 1).
 */
public abstract class GridPuzzleLayout extends CellGridLayout {
    private final int pieces;
    protected int index;

    protected GridPuzzleLayout(int pieces, int theme) {
        this.pieces = pieces;
        this.index = theme;
    }

    /**
     * Number of variants this layout holds.
     */
    public int getVariantCount() {
        return pieces == 1 ? 1 : 2;
    }

    public int getTemplateId() {
        return index;
    }

    @Override
    protected void applyLayout() {
        if (index == 1) {
            addGrid(1, pieces);
        } else {
            addGrid(pieces, 1);
        }
    }
}
