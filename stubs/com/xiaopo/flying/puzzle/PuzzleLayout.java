/*
 * Stand-in for the puzzle library's layout built by cuts: applyLayout cuts the square's areas,
 * each cut replacing an area by its two parts (top then bottom, or left then right) in the list.
 */
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout implements AreaLayout {
    /**
     * Smallest side, as a fraction of the square, that dragging a line leaves to an area.
     */
    private static final float MIN_SIZE = 0.1f;

    /**
     * Each area as its left, top, right and bottom lines.
     */
    private final List<Line[]> areas = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();

    protected abstract void applyLayout();

    /**
     * Cuts lazily, so subclasses' fields are set before applyLayout reads them.
     */
    private void build() {
        if (areas.isEmpty()) {
            areas.add(new Line[]{new Line(Line.Direction.VERTICAL, 0, null, null),
                    new Line(Line.Direction.HORIZONTAL, 0, null, null), new Line(Line.Direction.VERTICAL, 1, null, null),
                    new Line(Line.Direction.HORIZONTAL, 1, null, null)});
            applyLayout();
        }
    }

    /**
     * Cuts an area in two at the given fraction of its height (horizontal) or width (vertical).
     */
    protected void addCut(int piece, Line.Direction direction, float ratio) {
        Line[] area = areas.get(piece);
        int near = direction == Line.Direction.HORIZONTAL ? 1 : 0;
        int side = 1 - near;
        Line line = new Line(direction, area[near].position + ratio * (area[near + 2].position - area[near].position),
                area[side], area[side + 2]);
        lines.add(line);
        Line[] first = area.clone();
        Line[] second = area.clone();
        first[near + 2] = line;
        second[near] = line;
        areas.set(piece, first);
        areas.add(piece + 1, second);
    }

    /**
     * Cuts an area into equal parts.
     */
    protected void addCut(int piece, int parts, Line.Direction direction) {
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
        Line[] area = areas.get(position);
        return new RectF(area[0].position, area[1].position, area[2].position, area[3].position);
    }

    @Override
    public List<Line> getLines() {
        build();
        return lines;
    }

    @Override
    public void moveLine(Line line, float position) {
        int near = line.direction == Line.Direction.HORIZONTAL ? 1 : 0;
        float min = 0;
        float max = 1;
        for (Line[] area : areas) {
            if (area[near + 2] == line) {
                min = Math.max(min, area[near].position + MIN_SIZE);
            } else if (area[near] == line) {
                max = Math.min(max, area[near + 2].position - MIN_SIZE);
            }
        }
        line.position = Math.max(min, Math.min(max, position));
    }
}
