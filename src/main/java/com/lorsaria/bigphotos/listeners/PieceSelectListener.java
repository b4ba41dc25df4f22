package com.lorsaria.bigphotos.listeners;

import com.xiaopo.flying.puzzle.d;

/**
 * This interface used to receive callback of piece select.
 *
 */
public interface PieceSelectListener {
    void onPieceSelected(d piecePathInfo, int position);
}
