/*
 * Plays 2048 on a 4 by 4 int grid where 0 is empty. move reads the board as four lines starting
 * from the side the tiles go to, using cell to map line and position to a grid cell, packs and
 * merges each line, writes it back, and adds a random tile only if some cell changed; mScore grows
 * by each merged value. canMove and getProgress only read the grid.
 */
package com.ko.tycoonpopularletsplayer.model.game2048;

import java.util.Random;

/**
 * The 2048 board: a move slides every tile one way, equal neighbours merge once per move, and a
 * move that changed the board adds a new 2 (sometimes 4).
 */
public final class Board2048 {
    public static final int SIZE = 4;
    public static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;

    private final int[][] mTiles;
    private final Random mRandom = new Random();
    private int mScore;

    /**
     * Uses the given array itself and adds no tiles; rows or columns shorter than SIZE make moves
     * throw.
     */
    public Board2048(int[][] tiles) {
        mTiles = tiles;
    }

    public Board2048() {
        this(new int[SIZE][SIZE]);
        addTile();
        addTile();
    }

    public int getTile(int row, int col) {
        return mTiles[row][col];
    }

    public int getScore() {
        return mScore;
    }

    public boolean move(int direction) {
        boolean changed = false;
        for (int line = 0; line < SIZE; line++) {
            int[] merged = new int[SIZE];
            boolean[] mergedNow = new boolean[SIZE];
            int count = 0;
            for (int i = 0; i < SIZE; i++) {
                int value = get(direction, line, i);
                if (value == 0) {
                    continue;
                }
                if (count > 0 && merged[count - 1] == value && !mergedNow[count - 1]) {
                    merged[count - 1] *= 2;
                    mergedNow[count - 1] = true;
                    mScore += merged[count - 1];
                } else {
                    merged[count++] = value;
                }
            }
            for (int i = 0; i < SIZE; i++) {
                // The old value is read before the cell is overwritten, so a line already packed
                // leaves changed false.
                changed |= get(direction, line, i) != merged[i];
                int[] cell = cell(direction, line, i);
                mTiles[cell[0]][cell[1]] = merged[i];
            }
        }
        if (changed) {
            addTile();
        }
        return changed;
    }

    /**
     * The i-th cell of a line, counted from the side the tiles move to.
     */
    private static int[] cell(int direction, int line, int i) {
        switch (direction) {
            case LEFT: return new int[]{line, i};
            case RIGHT: return new int[]{line, SIZE - 1 - i};
            case UP: return new int[]{i, line};
            default: return new int[]{SIZE - 1 - i, line};
        }
    }

    private int get(int direction, int line, int i) {
        int[] cell = cell(direction, line, i);
        return mTiles[cell[0]][cell[1]];
    }

    private void addTile() {
        int free = 0;
        for (int[] row : mTiles) {
            for (int value : row) {
                free += value == 0 ? 1 : 0;
            }
        }
        // nextInt needs free above zero; a changed move always leaves an empty cell, since it
        // either merged two tiles or slid one into a gap.
        int pick = mRandom.nextInt(free);
        for (int[] row : mTiles) {
            for (int col = 0; col < SIZE; col++) {
                // pick counts down only on empty cells, so the empty cell reached when pick is 0
                // gets the tile and later cells see it negative.
                if (row[col] == 0 && pick-- == 0) {
                    // One chance in ten of a 4.
                    row[col] = mRandom.nextInt(10) == 0 ? 4 : 2;
                }
            }
        }
    }

    public boolean canMove() {
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                // Checking only the right and lower neighbour of each cell still covers every
                // adjacent pair.
                if (mTiles[row][col] == 0
                        || (col + 1 < SIZE && mTiles[row][col] == mTiles[row][col + 1])
                        || (row + 1 < SIZE && mTiles[row][col] == mTiles[row + 1][col])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 5 for every doubling of the best tile from 8 up: 8 gives 5, 16 gives 10, 2048 gives 45.
     */
    public int getProgress() {
        int best = 0;
        for (int[] row : mTiles) {
            for (int value : row) {
                best = Math.max(best, value);
            }
        }
        // numberOfTrailingZeros gives the power of two: 8 gives 3, less 2 is 1, times 5 is 5; 4
        // gives 0 and 2 gives -5, clamped to 0.
        return Math.max(0, 5 * (Integer.numberOfTrailingZeros(best) - 2));
    }
}
