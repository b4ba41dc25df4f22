package com.lorsaria.bigphotos.utils.puzzle.layout;

import com.lorsaria.bigphotos.Adapter.PuzzleLayoutFactory;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the free layouts by number of pieces.
 */
public class PuzzleLayoutFreeRegistry {
    /**
     * Every variant of the free layout with count pieces, in template id order; none outside 1
     * to 9.
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (count >= 1 && count <= 9) {
            BaseLayout first = (BaseLayout) PuzzleLayoutFactory.createLayout(1, count, 0);
            int variants = first.getVariantCount();
            for (int i = 0; i < variants; i++) {
                layouts.add(PuzzleLayoutFactory.createLayout(1, count, i));
            }
        }
        return layouts;
    }
}
