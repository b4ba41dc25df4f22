/*
 * Produces three-area layouts in six variants chosen by the inherited index. Cases 0 and 1 use the
 * count form of addCut with 3 in one direction. Cases 2 to 5 make two half cuts in sequence, with
 * the second cut addressed to index 0 or index 1 depending on the case. Any index outside 0 to 5
 * gets the case 0 layout.
 */
package com.lorsaria.bigphotos.utils.puzzle.layout;

import com.xiaopo.flying.puzzle.Line;

public class SplitLayoutThree extends BaseLayout {
    public SplitLayoutThree(int theme) {
        super(theme);
    }

    @Override
    public int getVariantCount() {
        return 6;
    }

    @Override
    public void applyLayout() {
        switch (this.index) {
            case 0:
                addCut(0, 3, Line.Direction.HORIZONTAL);
                return;
            case 1:
                addCut(0, 3, Line.Direction.VERTICAL);
                return;
            case 2:
                addCut(0, Line.Direction.HORIZONTAL, 0.5f);
                addCut(0, Line.Direction.VERTICAL, 0.5f);
                return;
            case 3:
                // Same two cuts as case 2, except the second one goes to index 1 instead of 0.
                addCut(0, Line.Direction.HORIZONTAL, 0.5f);
                addCut(1, Line.Direction.VERTICAL, 0.5f);
                return;
            case 4:
                addCut(0, Line.Direction.VERTICAL, 0.5f);
                addCut(0, Line.Direction.HORIZONTAL, 0.5f);
                return;
            case 5:
                addCut(0, Line.Direction.VERTICAL, 0.5f);
                addCut(1, Line.Direction.HORIZONTAL, 0.5f);
                return;
            default:
                addCut(0, 3, Line.Direction.HORIZONTAL);
                return;
        }
    }
}
