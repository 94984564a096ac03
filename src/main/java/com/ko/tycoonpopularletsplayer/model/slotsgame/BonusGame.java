/*
 * Builds a 3x3 board by drawing the nine values 1, 1, 2, 2, 2, 2, 3, 4, 5 without replacement, so
 * every board holds each of them exactly once in random order; picks start at 3 and score at 0.
 */
package com.ko.tycoonpopularletsplayer.model.slotsgame;

import java.util.Random;

final public class BonusGame {
    private static final int ROWS = 3;
    private static final int COLS = 3;
    private int[][] mBoard;
    private int mPicks;
    private int mScore;

    public BonusGame() {
        mBoard = generateBoard();
        mPicks = 3;
        mScore = 0;
    }

    public int[][] getBoard() {
        return mBoard.clone();
    }

    public int getScore() {
        return mScore;
    }

    public int getPicks() {
        return mPicks;
    }

    // Fill the board by drawing shuffled values from a stack.
    private static int[][] generateBoard() {
        int[][] temp = new int[ROWS][COLS];
        Random rand = new Random();
        int[] stack = {1, 1, 2, 2, 2, 2, 3, 4, 5};
        int top = stack.length - 1;

        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp[i].length; j++) {
                // The draw comes only from the undrawn part, indices 0 to top. Swapping the drawn
                // value to top and then decrementing top removes it, so the first draw picks from
                // 9 slots and the last from 1.
                int r = rand.nextInt(top + 1);
                // Swap between random index with tos
                int t = stack[r];
                stack[r] = stack[top];
                stack[top] = t;

                temp[i][j] = t;
                top--;          // Decrement tos (top Of Stack);
            }
        }
        return temp;
    }

}
