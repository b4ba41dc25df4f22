/*
 * Splits a single area into two with one cut, choosing among six variants by the inherited index.
 * Cases 0 and 1 cut at the ratio field, horizontally or vertically. Cases 2 to 5 cut at one third
 * or two thirds. Any other index falls back to the case 0 cut.
 */
package com.lorsaria.bigphotos.utils.puzzle.layout;

import com.xiaopo.flying.puzzle.Line;

public class SplitLayoutFraction extends BaseLayout {
    /**
     * No code here assigns ratio, so cases 0, 1 and the default always cut at the midpoint.
     */
    private float ratio = 0.5f;

    public SplitLayoutFraction(int theme) {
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
                addCut(0, Line.Direction.HORIZONTAL, this.ratio);
                return;
            case 1:
                addCut(0, Line.Direction.VERTICAL, this.ratio);
                return;
            case 2:
                addCut(0, Line.Direction.HORIZONTAL, 0.33333334f);
                return;
            case 3:
                addCut(0, Line.Direction.HORIZONTAL, 0.6666667f);
                return;
            case 4:
                addCut(0, Line.Direction.VERTICAL, 0.33333334f);
                return;
            case 5:
                addCut(0, Line.Direction.VERTICAL, 0.6666667f);
                return;
            default:
                addCut(0, Line.Direction.HORIZONTAL, this.ratio);
                return;
        }
    }
}
