/*
 * Picks and lists collage layouts from the grid and free families. createLayout maps a family type
 * and a piece count to one concrete layout built with the given theme, and counts out of range
 * fall back to the one-piece layout of that family. getAllLayouts and getLayoutsForCount gather
 * ready-made layouts from the two registries, with grid layouts ahead of free ones.
 */
package com.lorsaria.bigphotos.Adapter;

import com.lorsaria.bigphotos.utils.puzzle.grid.PuzzleLayoutGridOne;
import com.lorsaria.bigphotos.utils.puzzle.grid.PuzzleLayoutGridRegistry;
import com.lorsaria.bigphotos.utils.puzzle.grid.PuzzleLayoutGridThree;
import com.lorsaria.bigphotos.utils.puzzle.grid.PuzzleLayoutGridTwo;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeEight;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeFive;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeFour;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeNine;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeOne;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeRegistry;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeSeven;
import com.lorsaria.bigphotos.utils.puzzle.layout.PuzzleLayoutFreeSix;
import com.lorsaria.bigphotos.utils.puzzle.layout.SplitLayoutFraction;
import com.lorsaria.bigphotos.utils.puzzle.layout.SplitLayoutThree;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds puzzle layouts for collages from a family type, a piece count and a theme.
 */
public class PuzzleLayoutFactory {
    /**
     * For example, type 1 with pieceCount 3 returns SplitLayoutThree, and type 0 with pieceCount 5
     * falls to the default and returns PuzzleLayoutGridOne.
     */
    public static PuzzleLayout createLayout(int type, int pieceCount, int theme) {
        // type 0 selects the grid layouts, any other value the free layouts
        if (type == 0) {
            switch (pieceCount) {
                case 1:
                    return new PuzzleLayoutGridOne(theme);
                case 2:
                    return new PuzzleLayoutGridTwo(theme);
                case 3:
                    return new PuzzleLayoutGridThree(theme);
                default:
                    return new PuzzleLayoutGridOne(theme);
            }
        } else {
            // Piece counts outside 1 to 9 fall back to the first free layout, just as grid counts
            // outside 1 to 3 fall back to the first grid.
            switch (pieceCount) {
                case 1:
                    return new PuzzleLayoutFreeOne(theme);
                case 2:
                    return new SplitLayoutFraction(theme);
                case 3:
                    return new SplitLayoutThree(theme);
                case 4:
                    return new PuzzleLayoutFreeFour(theme);
                case 5:
                    return new PuzzleLayoutFreeFive(theme);
                case 6:
                    return new PuzzleLayoutFreeSix(theme);
                case 7:
                    return new PuzzleLayoutFreeSeven(theme);
                case 8:
                    return new PuzzleLayoutFreeEight(theme);
                case 9:
                    return new PuzzleLayoutFreeNine(theme);
                default:
                    return new PuzzleLayoutFreeOne(theme);
            }
        }

    }

    /**
     * Collects grid layouts for 2 and 3 pieces, then free layouts for 2 through 9, in that order;
     * no one-piece layouts are asked for, and list positions follow this order.
     */
    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> layouts = new java.util.ArrayList<>();
        layouts.addAll(PuzzleLayoutGridRegistry.getLayouts(2));
        layouts.addAll(PuzzleLayoutGridRegistry.getLayouts(3));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(2));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(3));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(4));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(5));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(6));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(7));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(8));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(9));
        return layouts;
    }

    /**
     * Grid layouts for the count come first, then free ones; what a count without layouts gives
     * depends on the registries.
     */
    public static List<PuzzleLayout> getLayoutsForCount(int count) {
        List<PuzzleLayout> layouts = new java.util.ArrayList<>();
        layouts.addAll(PuzzleLayoutGridRegistry.getLayouts(count));
        layouts.addAll(PuzzleLayoutFreeRegistry.getLayouts(count));

        return layouts;
    }
}
