/*
 * Runs a flappy-bird game as a GameView: update advances one step of physics and pipes,
 * onTouchEvent flaps or restarts, and onDraw paints the shared fields. mPipes holds pipe pairs
 * that update creates at the right edge, moves left and drops once fully off screen, while mOver
 * makes update do nothing until a tap calls restart.
 */
package com.ko.tycoonpopularletsplayer.model.bird;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.views.GameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A bird falls under gravity and a tap lifts it; pairs of pipes with a gap scroll toward it.
 * Passing a pair scores; a pipe or the ground ends the run, and a tap starts again.
 */
final class BirdView extends GameView {
    static final float BIRD_SIZE = 40;
    static final float PIPE_WIDTH = 80;
    static final float GAP = 220;
    /**
     * Added to mSpeed each step and mSpeed to mBirdY, so from rest the bird falls 1, then 2, then
     * 3 pixels.
     */
    private static final float GRAVITY = 1;
    /**
     * Negative because y grows downward; a tap sets the speed to this rather than adding to it.
     */
    private static final float FLAP_SPEED = -14;
    private static final float PIPE_SPEED = 5;
    private static final float PIPE_SPACING = 260;

    /**
     * Each pipe pair: its left edge, the top of its gap, and 1 once passed.
     */
    final List<float[]> mPipes = new ArrayList<>();
    float mBirdY;
    float mSpeed;
    int mScore;
    boolean mOver;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint();

    BirdView(Context ctx) {
        super(ctx);
        mPaint.setTextSize(dp(24));
        restart();
    }

    private void restart() {
        mPipes.clear();
        mBirdY = 200;
        mSpeed = 0;
        mScore = 0;
        mOver = false;
    }

    private float getBirdX() {
        return getWidth() / 4f;
    }

    @Override
    public void update() {
        if (mOver) {
            return;
        }
        mSpeed += GRAVITY;
        mBirdY += mSpeed;
        // A new pair comes when there is none or the newest has moved more than PIPE_SPACING left
        // of the right edge; width 1000 adds one once the newest is below 740.
        if (mPipes.isEmpty() || mPipes.get(mPipes.size() - 1)[0] < getWidth() - PIPE_SPACING) {
            // The gap top lies in [50, 50 + height - GAP - 100), so the gap ends at least 50 above
            // the bottom; Math.max keeps the range at least 1 on short views.
            mPipes.add(new float[]{getWidth(), 50 + mRandom.nextFloat() * Math.max(1, getHeight() - GAP - 100), 0});
        }
        RectF bird = new RectF(getBirdX(), mBirdY, getBirdX() + BIRD_SIZE, mBirdY + BIRD_SIZE);
        // Iterates a copy so removing from mPipes inside the loop does not break the iteration.
        for (float[] pipe : new ArrayList<>(mPipes)) {
            pipe[0] -= PIPE_SPEED;
            if (pipe[0] + PIPE_WIDTH < 0) {
                mPipes.remove(pipe);
            } else if (pipe[2] == 0 && pipe[0] + PIPE_WIDTH < getBirdX()) {
                pipe[2] = 1;
                mScore++;
            }
            // The top pipe spans from 0 to the gap top and the bottom pipe from the gap's end to
            // the view's bottom.
            mOver |= RectF.intersects(bird, new RectF(pipe[0], 0, pipe[0] + PIPE_WIDTH, pipe[1]))
                    || RectF.intersects(bird, new RectF(pipe[0], pipe[1] + GAP, pipe[0] + PIPE_WIDTH, getHeight()));
        }
        // Leaving the top or touching the bottom also ends the run.
        mOver |= mBirdY < 0 || mBirdY + BIRD_SIZE >= getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mOver) {
                restart();
            } else {
                mSpeed = FLAP_SPEED;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(135, 206, 235));
        mPaint.setColor(Color.rgb(46, 125, 50));
        for (float[] pipe : mPipes) {
            canvas.drawRect(pipe[0], 0, pipe[0] + PIPE_WIDTH, pipe[1], mPaint);
            canvas.drawRect(pipe[0], pipe[1] + GAP, pipe[0] + PIPE_WIDTH, getHeight(), mPaint);
        }
        mPaint.setColor(Color.rgb(255, 213, 79));
        canvas.drawOval(new RectF(getBirdX(), mBirdY, getBirdX() + BIRD_SIZE, mBirdY + BIRD_SIZE), mPaint);
        drawScore(canvas, mPaint, mScore, mOver);
    }
}
