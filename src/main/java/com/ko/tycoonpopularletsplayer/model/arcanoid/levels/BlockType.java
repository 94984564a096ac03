package com.ko.tycoonpopularletsplayer.model.arcanoid.levels;

import android.graphics.Color;

/**
 * What stands in a cell of a level: nothing, or a block worth some points.
 */
public enum BlockType {
    EMPTY(0, Color.TRANSPARENT),
    NORMAL(10, Color.rgb(66, 165, 245)),
    STRONG(20, Color.rgb(239, 83, 80));

    private final int points;
    private final int color;

    BlockType(int points, int color) {
        this.points = points;
        this.color = color;
    }

    public int getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
