/*
 * Simulates a 3x3 slot board of seven symbol characters. The constructor builds the pay table
 * before it fills the board. spin refills every cell at random and then scores five lines, three
 * rows and two diagonals, by looking up each line's three-character string in that table. Each
 * line's payout lands in mPayLines, and callers only get copies of it. The current bet is only
 * stored and returned here.
 */
package com.ko.tycoonpopularletsplayer.model.slotsgame;

import java.util.HashMap;
import java.util.Random;

final public class SlotsGame {
    private static final int ROWS = 3;
    private static final int COLS = 3;
    private static final int NUM_PAY_LINES = 5;
    private static final int SYMBOL_SIZE = 7;
    private char[][] mBoard;

    private HashMap<String, Integer> mPayTable;
    private int[] mPayLines;
    private int mCurrentBet;

    private Random mRand = new Random();

    public SlotsGame() {
        mBoard = new char[ROWS][COLS];
        mPayLines = new int[NUM_PAY_LINES];

        generateTable();
        mCurrentBet = 1;

        for (int i = 0; i < mBoard.length; i++) {
            for (int j = 0; j < mBoard[i].length; j++) {
                // nextInt(7) yields 0 to 6, so each cell gets one of the seven mapped symbols with
                // equal chance and never the blank.
                int x = mRand.nextInt(SYMBOL_SIZE);
                this.setSymbol(x, i, j);
            }
        }
    }

    // Returns the symbol at the given board position.
    public char getBoardOccupant(int row, int col) {
        return mBoard[row][col];
    }

    /**
     * The board must be refilled before setPayLines reads it. The returned array is a copy, so
     * callers cannot change the stored payouts.
     */
    public int[] spin() {
        // Clear pay lines before respinning.
        for (int i = 0; i < mPayLines.length; i++) {
            mPayLines[i] = 0;
        }
        // Spin all cols.
        for (int i = 0; i < mBoard.length; i++) {
            for (int j = 0; j < mBoard[i].length; j++) {
                int x = mRand.nextInt(SYMBOL_SIZE);
                this.setSymbol(x, i, j);
            }
        }

        setPayLines();
        return getPayLines();
    }

    public int[] getPayLines() {
        return mPayLines.clone();
    }

    public void setPayLines() {
        String s = "";

        // Check for horizontal payLines;
        for (int i = 0; i < mBoard.length; i++) {
            // Row i is read left to right into s and scored at index i, so indices 0, 1 and 2 are
            // the top, middle and bottom rows. s must be reset after each row.
            for (int j = 0; j < mBoard[i].length; j++) {
                s += mBoard[i][j];
            }
            checkPayLineResult(s, i);
            s = "";
        }

        // Check for diagonal payLines.
        s = "" + mBoard[0][0] + mBoard[1][1] + mBoard[2][2];
        // Index 3 is the top-left to bottom-right diagonal and index 4 runs bottom-left to
        // top-right; both share the centre cell.
        checkPayLineResult(s, 3);
        s = "" + mBoard[2][0] + mBoard[1][1] + mBoard[0][2];
        checkPayLineResult(s, 4);
    }

    // Check payLines with payTable to get value of each payLines.
    private void checkPayLineResult(String s, int arrayIndex) {
        // Any string not in the table scores 0, e.g. "CCS" or a line holding a blank, while "SSS"
        // stores 10.
        if (!mPayTable.containsKey(s)) {
            mPayLines[arrayIndex] = 0;
        } else {
            mPayLines[arrayIndex] = mPayTable.get(s);
        }
    }

    public void setSymbol(int x, int row, int col) {
        mBoard[row][col] = getSymbol(x);
    }

    // Maps a symbol number to its board character.
    private char getSymbol(int x) {
        // Any x outside 0 to 6 maps to a blank, which never completes a pay line.
        return (x == 0) ?
                'C' :
                (x == 1) ? 'S' :
                        (x == 2) ? 'O' :
                                (x == 3) ? 'Y' :
                                        (x == 4) ? 'L' :
                                                (x == 5) ? 'W' :
                                                        (x == 6) ? 'B' : ' ';
    }


    public void setCurrentBet(int bet) {
        mCurrentBet = bet;
    }

    public int getCurrentBet() {
        return mCurrentBet;
    }

    public char[][] getBoard() {
        return mBoard.clone();
    }

    private void generateTable() {
        mPayTable = new HashMap<>();
        // Add payLines to Tables:
        mPayTable.put("CCC", 25);
        mPayTable.put("YYY", 5);
        mPayTable.put("LLL", 4);
        mPayTable.put("WWW", 3);
        mPayTable.put("OOO", 2);
        mPayTable.put("BBB", 1);
        mPayTable.put("SSS", 10);
    }
}
