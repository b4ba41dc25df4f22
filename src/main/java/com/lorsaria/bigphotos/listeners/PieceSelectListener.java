package com.lorsaria.bigphotos.listeners;

import com.xiaopo.flying.puzzle.AreaLayout;

/**
 * This interface used to receive callback of piece select.
 *
 */
public interface PieceSelectListener {
    void onPieceSelected(AreaLayout layout, int templateId);
}
