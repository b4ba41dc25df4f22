/*
 * Shows a grid of collage layout previews. setData supplies the layouts and the bitmaps to fill
 * them with. Each row draws one layout in a SquarePuzzleView that ignores touch and is filled from
 * those bitmaps. Tapping a row reports the layout and its template id to the PieceSelectListener.
 */
package com.lorsaria.bigphotos.Adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.PieceSelectListener;
import com.lorsaria.bigphotos.utils.puzzle.grid.GridPuzzleLayout;
import com.lorsaria.bigphotos.utils.puzzle.layout.BaseLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.ViewHolder> {

    private List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
    private PieceSelectListener clickListener;
    private List<Bitmap> bitmaps = new ArrayList<>();

    public CollageAdapter(PieceSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CollageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_puzzle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollageAdapter
                                         .ViewHolder holder, int position) {
        final PuzzleLayout layout = puzzleLayouts.get
                (position);
        holder.squarePuzzle.setNeedDrawLine(true);
        holder.squarePuzzle.setNeedDrawOuterLine(true);

        // With touch disabled the preview cannot be rearranged, and taps reach the row's click
        // listener instead.
        holder.squarePuzzle.setTouchEnable(false);
        holder.squarePuzzle.setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A layout that is neither a GridPuzzleLayout nor a BaseLayout reports template id
                // 0.
                int templateId=0;


                if(layout instanceof GridPuzzleLayout){
                    templateId=((GridPuzzleLayout)layout).getTemplateId();
                }else  if(layout instanceof BaseLayout){
                    templateId=((BaseLayout)layout).getTemplateId();
                }

                clickListener.onPieceSelected(layout,templateId);
            }
        });
        if (bitmaps != null) {
            int count = bitmaps.size();

            // Repeat the bitmaps when the layout has more areas than images
            if (layout.getAreaCount() > count) {
                // Example: with 3 bitmaps and a 5-area layout, the pieces use bitmaps 0, 1, 2, 0,
                // 1 in turn.
                for (int i = 0; i < layout.getAreaCount(); i++) {
                    holder.squarePuzzle.addPiece(bitmaps.get(i % count));
                }
            } else {

                // With at least as many bitmaps as areas, the whole list is handed over, and
                // SquarePuzzleView decides what happens to bitmaps beyond the area count.
                holder.squarePuzzle.addPieces(bitmaps);
            }
        }

    }

    @Override
    public int getItemCount() {

        // A null layout list gives an empty grid instead of throwing.
        return puzzleLayouts == null ? 0 : puzzleLayouts.size();
    }

    /**
     * Both lists are kept by reference and every row is redrawn. A null bitmaps list shows the
     * layouts without any pieces.
     */
    public void setData(List<PuzzleLayout> puzzleLayouts, List<Bitmap> bitmaps) {

        this.puzzleLayouts = puzzleLayouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.squarePuzzle)
        SquarePuzzleView squarePuzzle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
