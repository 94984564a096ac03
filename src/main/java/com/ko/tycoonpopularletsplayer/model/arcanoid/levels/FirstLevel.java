/*
 * A fixed 4 by 6 level: the constructor fills the grid once, row 0 with STRONG blocks and the rest
 * with NORMAL.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid.levels;

/**
 * Four rows of blocks, the top one strong.
 */
public final class FirstLevel implements LevelMap {
    private static final int ROWS = 4;
    private static final int COLS = 6;
    private final BlockType[][] blockMap = new BlockType[ROWS][COLS];

    public FirstLevel() {
        initializeMap();
    }

    @Override
    public int getRows() {
        return ROWS;
    }

    @Override
    public int getCols() {
        return COLS;
    }

    @Override
    public BlockType[][] getBlockMap() {
        // Returns the live array, not a copy, so writes by callers stay until initializeMap
        // refills it.
        return blockMap;
    }

    @Override
    public void initializeMap() {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                blockMap[row][col] = row == 0 ? BlockType.STRONG : BlockType.NORMAL;
            }
        }
    }
}
