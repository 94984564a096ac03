/*
 * A touch is turned from pixels into cells and handed to shoot, which sets a velocity; each update
 * then moves the flying shot and, once it touches something, stick places it. stick pops the
 * matching group found by reach, clears bubbles cut off from the top row, picks the next colour
 * and checks for a win or loss. mGrid, mNext, mFlying and mOver are shared by these steps, and
 * mOver, set by end, blocks further shots.
 */
package com.ko.tycoonpopularletsplayer.activity.bubbleshot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.preferences.UserPreferences;
import com.ko.tycoonpopularletsplayer.utils.CommonUtils;
import com.ko.tycoonpopularletsplayer.views.GameView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The bubble shooter. The grid is counted in cells: a shot flies toward the touched point,
 * bouncing off the side walls, and sticks where it meets a bubble or the top. Three or more of one
 * colour connected pop, and bubbles no longer hanging from the top fall. An empty grid clears the
 * level; a bubble on the bottom line loses it.
 */
final class BubbleView extends GameView {
    static final int COLS = 8;
    static final int ROWS = 14;
    /**
     * Rows 12 and 13; a bubble left in either after a shot loses the level.
     */
    static final int LOSE_ROW = ROWS - 2;
    /**
     * Integer division gives 8 / 2 = 4, so the launcher sits at x 3.5, the centre of column 3;
     * SHOT_Y is the centre of the bottom row.
     */
    static final float SHOT_X = COLS / 2 - 0.5f;
    private static final float SHOT_Y = ROWS - 0.5f;
    /**
     * Shots move in small steps, so they never pass a bubble.
     */
    private static final float STEP = 0.1f;
    /**
     * With STEP 0.1 the shot covers 0.3 cells per update.
     */
    private static final int STEPS_PER_FRAME = 3;
    private static final int[] COLORS = {Color.rgb(229, 57, 53), Color.rgb(67, 160, 71),
            Color.rgb(30, 136, 229), Color.rgb(253, 216, 53), Color.rgb(142, 36, 170)};

    /**
     * 0 for an empty cell, else the bubble's colour index plus one.
     */
    final int[][] mGrid = new int[ROWS][COLS];
    /**
     * Colour of the waiting bubble, coded like the mGrid cells.
     */
    int mNext;
    /**
     * True from a shot until it sticks; update moves the shot only while it is set.
     */
    boolean mFlying;
    boolean mOver;
    private float mShotX = SHOT_X, mShotY = SHOT_Y, mSpeedX, mSpeedY;
    private final int mLevel;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint();

    BubbleView(Context ctx, int level) {
        super(ctx);
        mLevel = level;
        // Colours grow with the level: level 1 uses 3, level 4 uses 4, and level 8 and up use all
        // 5.
        int colors = Math.min(COLORS.length, 3 + level / 4);
        // Level 1 fills 2 rows and level 10 fills 7, each cell with a random colour.
        for (int row = 0; row < 2 + level / 2; row++) {
            for (int col = 0; col < COLS; col++) {
                mGrid[row][col] = 1 + mRandom.nextInt(colors);
            }
        }
        mNext = nextColor();
    }

    /**
     * Picks the colour of a random bubble on the grid, so colours are weighted by how many of each
     * remain and a cleared colour never comes up; an empty grid gives 1, so onDraw still has a
     * valid colour.
     */
    private int nextColor() {
        List<Integer> present = new ArrayList<>();
        for (int[] row : mGrid) {
            for (int color : row) {
                if (color != 0) {
                    present.add(color);
                }
            }
        }
        return present.isEmpty() ? 1 : present.get(mRandom.nextInt(present.size()));
    }

    /**
     * Sends the waiting bubble toward the given cell position, which must lie above it.
     */
    void shoot(float x, float y) {
        // Touches at or below the launcher's height are ignored, which also keeps length above
        // zero.
        if (mFlying || mOver || y >= mShotY) {
            return;
        }
        float length = (float) Math.hypot(x - mShotX, y - mShotY);
        // Dividing by the length makes each step STEP long: a touch at (3.5, 3.5) gives length 10
        // and speed (0, -0.1).
        mSpeedX = (x - mShotX) / length * STEP;
        mSpeedY = (y - mShotY) / length * STEP;
        mFlying = true;
    }

    @Override
    public void update() {
        for (int step = 0; step < STEPS_PER_FRAME && mFlying; step++) {
            mShotX += mSpeedX;
            mShotY += mSpeedY;
            // A bounce reverses the sideways speed and pulls the centre back to half a cell from
            // the wall.
            if (mShotX < 0.5f || mShotX > COLS - 0.5f) {
                mSpeedX = -mSpeedX;
                mShotX = Math.max(0.5f, Math.min(COLS - 0.5f, mShotX));
            }
            // Clamped at 0 so that a shot above the grid still sticks in row 0.
            int row = Math.max(0, (int) mShotY);
            int col = (int) mShotX;
            // A shot sticks on reaching row 0 or when a bubble is directly above or beside its
            // cell.
            if (row == 0 || isBubble(row - 1, col) || isBubble(row, col - 1) || isBubble(row, col + 1)) {
                stick(row, col);
            }
        }
    }

    private boolean isBubble(int row, int col) {
        return row >= 0 && row < ROWS && col >= 0 && col < COLS && mGrid[row][col] != 0;
    }

    private void stick(int row, int col) {
        mFlying = false;
        mShotX = SHOT_X;
        mShotY = SHOT_Y;
        mGrid[row][col] = mNext;
        // The group includes the new bubble itself, so two touching bubbles of the same colour
        // plus the shot make three.
        boolean[][] group = reach(new int[][]{{row, col}}, mNext);
        if (count(group) >= 3) {
            remove(group, true);
            List<int[]> top = new ArrayList<>();
            for (int c = 0; c < COLS; c++) {
                if (mGrid[0][c] != 0) {
                    top.add(new int[]{0, c});
                }
            }
            // Reaching from every occupied top cell with any colour marks all the hanging bubbles,
            // and the unmarked rest are removed; if the top row is empty, nothing is marked and
            // the whole grid clears.
            remove(reach(top.toArray(new int[0][]), 0), false);
        }
        boolean empty = true;
        boolean lost = false;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                empty &= mGrid[r][c] == 0;
                lost |= r >= LOSE_ROW && mGrid[r][c] != 0;
            }
        }
        // Chosen after the removals, so the next bubble matches a colour still present.
        mNext = nextColor();
        if (empty) {
            LevelMenuActivity.setCleared(UserPreferences.getInstance(getContext()), mLevel);
            end(R.string.level_won);
        } else if (lost) {
            end(R.string.level_lost);
        }
    }

    /**
     * The bubbles connected to the starts, of the given colour, or of any colour for 0.
     */
    private boolean[][] reach(int[][] starts, int color) {
        boolean[][] reached = new boolean[ROWS][COLS];
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        for (int[] start : starts) {
            // Starts are marked without a colour check.
            reached[start[0]][start[1]] = true;
            queue.add(start);
        }
        int[][] neighbours = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        while (!queue.isEmpty()) {
            int[] cell = queue.poll();
            for (int[] n : neighbours) {
                int r = cell[0] + n[0];
                int c = cell[1] + n[1];
                // isBubble also bounds-checks the neighbour, so edge cells need no special case.
                if (isBubble(r, c) && !reached[r][c] && (color == 0 || mGrid[r][c] == color)) {
                    reached[r][c] = true;
                    queue.add(new int[]{r, c});
                }
            }
        }
        return reached;
    }

    private static int count(boolean[][] cells) {
        int count = 0;
        for (boolean[] row : cells) {
            for (boolean cell : row) {
                count += cell ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Empties the cells marked as given.
     */
    private void remove(boolean[][] cells, boolean marked) {
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // Passing true removes the marked cells; passing false removes all the others.
                if (cells[r][c] == marked) {
                    mGrid[r][c] = 0;
                }
            }
        }
    }

    private void end(int message) {
        mOver = true;
        CommonUtils.showFinishDialog(getContext(), getContext().getString(message));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float cell = getCellSize();
            shoot(event.getX() / cell, event.getY() / cell);
        }
        return true;
    }

    private float getCellSize() {
        // The smaller fit keeps all 8 by 14 cells on screen: 800 by 1400 pixels gives 100-pixel
        // cells.
        return Math.min(getWidth() / (float) COLS, getHeight() / (float) ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getCellSize();
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, LOSE_ROW * cell, COLS * cell, LOSE_ROW * cell, mPaint);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (mGrid[r][c] != 0) {
                    mPaint.setColor(COLORS[mGrid[r][c] - 1]);
                    // A radius one pixel under half a cell leaves a gap between neighbours.
                    canvas.drawCircle((c + 0.5f) * cell, (r + 0.5f) * cell, cell / 2 - 1, mPaint);
                }
            }
        }
        mPaint.setColor(COLORS[mNext - 1]);
        canvas.drawCircle(mShotX * cell, mShotY * cell, cell / 2 - 1, mPaint);
    }
}
