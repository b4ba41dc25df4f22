package com.lorsaria.bigphotos.utils.puzzle.grid;

import com.lorsaria.bigphotos.Adapter.PuzzleLayoutFactory;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the grid layouts by number of pieces.
 */
public class PuzzleLayoutGridRegistry {
    /**
     * Every variant of the grid layout with count pieces, in template id order; none outside 1
     * to 3.
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (count >= 1 && count <= 3) {
            GridPuzzleLayout first = (GridPuzzleLayout) PuzzleLayoutFactory.createLayout(0, count, 0);
            int variants = first.getVariantCount();
            for (int i = 0; i < variants; i++) {
                layouts.add(PuzzleLayoutFactory.createLayout(0, count, i));
            }
        }
        return layouts;
    }
}
