/*
 * Stand-in for the puzzle library's layout built by cuts: applyLayout cuts the square's areas,
 * each cut replacing an area by its two parts (top then bottom, or left then right) in the list.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout implements d {
    /**
     * Smallest side, as a fraction of the square, that dragging a line leaves to an area.
     */
    private static final float MIN_SIZE = 0.1f;

    /**
     * Each area as its left, top, right and bottom lines.
     */
    private final List<b_2[]> areas = new ArrayList<>();
    private final List<b_2> lines = new ArrayList<>();

    protected abstract void applyLayout();

    /**
     * Cuts lazily, so subclasses' fields are set before applyLayout reads them.
     */
    private void build() {
        if (areas.isEmpty()) {
            areas.add(new b_2[]{new b_2(b_2.a_2.VERTICAL, 0, null, null),
                    new b_2(b_2.a_2.HORIZONTAL, 0, null, null), new b_2(b_2.a_2.VERTICAL, 1, null, null),
                    new b_2(b_2.a_2.HORIZONTAL, 1, null, null)});
            applyLayout();
        }
    }

    /**
     * Cuts an area in two at the given fraction of its height (horizontal) or width (vertical).
     */
    protected void addCut(int piece, b_2.a_2 direction, float ratio) {
        b_2[] area = areas.get(piece);
        int near = direction == b_2.a_2.HORIZONTAL ? 1 : 0;
        int side = 1 - near;
        b_2 line = new b_2(direction, area[near].position + ratio * (area[near + 2].position - area[near].position),
                area[side], area[side + 2]);
        lines.add(line);
        b_2[] first = area.clone();
        b_2[] second = area.clone();
        first[near + 2] = line;
        second[near] = line;
        areas.set(piece, first);
        areas.add(piece + 1, second);
    }

    /**
     * Cuts an area into equal parts.
     */
    protected void addCut(int piece, int parts, b_2.a_2 direction) {
        for (int i = 0; i < parts - 1; i++) {
            addCut(piece + i, direction, 1f / (parts - i));
        }
    }

    @Override
    public int getAreaCount() {
        build();
        return areas.size();
    }

    @Override
    public RectF getArea(int position) {
        build();
        b_2[] area = areas.get(position);
        return new RectF(area[0].position, area[1].position, area[2].position, area[3].position);
    }

    @Override
    public List<b_2> getLines() {
        build();
        return lines;
    }

    @Override
    public void moveLine(b_2 line, float position) {
        int near = line.direction == b_2.a_2.HORIZONTAL ? 1 : 0;
        float min = 0;
        float max = 1;
        for (b_2[] area : areas) {
            if (area[near + 2] == line) {
                min = Math.max(min, area[near].position + MIN_SIZE);
            } else if (area[near] == line) {
                max = Math.min(max, area[near + 2].position - MIN_SIZE);
            }
        }
        line.position = Math.max(min, Math.min(max, position));
    }
}
